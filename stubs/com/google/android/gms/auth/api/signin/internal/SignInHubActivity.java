package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

/** Stand-in for Play services' sign-in hub activity. */
public class SignInHubActivity extends Activity {
}
