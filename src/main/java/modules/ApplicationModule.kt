/*
 * Dagger module that gives the graph FirebaseAuth and a RewardedAdManager built from the App
 * passed in; FirebaseAuth is looked up on each request, while the ad manager is made once per
 * scoped component.
 */
package modules

import com.draleza.project.App
import com.draleza.project.commons.RewardedAdManager
import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val app: App) {

    @Provides
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * RewardedAdManager has no @Inject constructor; one instance preloads the rewarded ads for the app.
     */
    @Provides
    @Singleton
    fun provideRewardedAdManager(): RewardedAdManager = RewardedAdManager(app)
}
