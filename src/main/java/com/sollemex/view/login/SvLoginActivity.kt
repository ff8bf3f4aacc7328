/*
 * Stand-in for the SDK's sign-in screen: the sign-in service is not rebuilt. The screen says so and
 * signs nobody in.
 */
package com.sollemex.view.login

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class SvLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in code, so no layout resource is needed; padding is in pixels.
        setContentView(TextView(this).apply {
            setPadding(32, 32, 32, 32)
            text = "Sign-in is not available in this build."
        })
    }
}
