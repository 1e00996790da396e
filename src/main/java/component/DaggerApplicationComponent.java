package component;

import com.draleza.project.activity.ItemActivity;
import com.draleza.project.activity.ItemActivityInjector;
import com.draleza.project.activity.LoadingActivity;
import com.draleza.project.activity.LoadingActivityInjector;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.activity.MainActivityInjector;
import com.draleza.project.commons.NotEnoughCoinsDialog;
import com.draleza.project.commons.NotEnoughCoinsDialogInjector;
import com.draleza.project.commons.RewardedAdManager;
import com.draleza.project.viewmodel.ItemViewModel;
import com.draleza.project.viewmodel.MainViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import modules.ApplicationModule;
import modules.RoomModule;

/**
 * Written by hand in the shape dagger-compiler generates for ApplicationComponent (no annotation
 * processing in this build).
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private Provider<RewardedAdManager> provideRewardedAdManagerProvider;

    private DaggerApplicationComponent(ApplicationModule applicationModuleParam, RoomModule roomModuleParam) {
        this.applicationModule = applicationModuleParam;
        initialize(applicationModuleParam, roomModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final ApplicationModule applicationModuleParam, final RoomModule roomModuleParam) {
        this.provideRewardedAdManagerProvider = DoubleCheck.provider(applicationModuleParam::provideRewardedAdManager);
    }

    @Override
    public void inject(ItemActivity itemActivity) {
        injectItemActivity(itemActivity);
    }

    @Override
    public void inject(LoadingActivity loadingActivity) {
        injectLoadingActivity(loadingActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(NotEnoughCoinsDialog notEnoughCoinsDialog) {
        injectNotEnoughCoinsDialog(notEnoughCoinsDialog);
    }

    private ItemActivity injectItemActivity(ItemActivity instance) {
        ItemActivityInjector.injectMainViewModel(instance, new MainViewModel());
        ItemActivityInjector.injectItemViewModel(instance, new ItemViewModel());
        return instance;
    }

    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
        LoadingActivityInjector.injectFirebaseAuth(instance, applicationModule.provideFirebaseAuth());
        LoadingActivityInjector.injectMainViewModel(instance, new MainViewModel());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivityInjector.injectRewardedAdManager(instance, provideRewardedAdManagerProvider.get());
        return instance;
    }

    private NotEnoughCoinsDialog injectNotEnoughCoinsDialog(NotEnoughCoinsDialog instance) {
        NotEnoughCoinsDialogInjector.injectRewardedAdManager(instance, provideRewardedAdManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private RoomModule roomModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder roomModule(RoomModule roomModule) {
            this.roomModule = Preconditions.checkNotNull(roomModule);
            return this;
        }

        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
            return new DaggerApplicationComponent(applicationModule, roomModule);
        }
    }
}
