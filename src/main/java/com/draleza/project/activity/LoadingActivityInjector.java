/*
 * Static setters that place a FirebaseAuth instance and a MainViewModel into a LoadingActivity's
 * fields; each is a plain assignment that overwrites any earlier value.
 */
package com.draleza.project.activity;

import com.google.firebase.auth.FirebaseAuth;
import com.draleza.project.viewmodel.MainViewModel;

public final class LoadingActivityInjector {
    public static void injectFirebaseAuth(LoadingActivity loadingActivity, FirebaseAuth firebaseAuth) {
        loadingActivity.firebaseAuth = firebaseAuth;
    }

    public static void injectMainViewModel(LoadingActivity loadingActivity, MainViewModel mainViewModel) {
        loadingActivity.mainViewModel = mainViewModel;
    }
}
