// STAND-IN for the client's single sign-on screen: the login happens at an outside identity
// service, which can't be had here. The stand-in logs the client in at once: it keeps a session
// token as the real login would (SocialLoginInfo.prospectsAuthToken) and answers RESULT_OK.
package com.alsavia.ui.externalSSO

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource
import org.koin.android.ext.android.inject
import java.util.UUID

class SingleSingOnActivity : AppCompatActivity() {

    enum class IntentKey(val key: String) {
        FROM_SETTINGS("fromSettings")
    }

    private val socialLoginLocalDataSource: SocialLoginLocalDataSource by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialLoginLocalDataSource.updateInfo(socialLoginLocalDataSource.getInfo().copy(prospectsAuthToken = "sso-" + UUID.randomUUID()))
        setResult(Activity.RESULT_OK)
        finish()
    }
}
