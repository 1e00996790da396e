package component

import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.commons.NotEnoughCoinsDialog
import dagger.Component
import modules.ApplicationModule
import modules.RoomModule
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, RoomModule::class])
interface ApplicationComponent {
    fun inject(itemActivity: ItemActivity)

    fun inject(loadingActivity: LoadingActivity)

    fun inject(mainActivity: MainActivity)

    fun inject(notEnoughCoinsDialog: NotEnoughCoinsDialog)

    /**
     * The component App builds in onCreate, for the classes that inject themselves.
     */
    object Holder {
        private lateinit var component: ApplicationComponent

        fun set(component: ApplicationComponent) {
            this.component = component
        }

        fun get(): ApplicationComponent = component
    }
}
