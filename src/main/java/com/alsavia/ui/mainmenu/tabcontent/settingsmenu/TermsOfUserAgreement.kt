package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alsavia.R
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import org.koin.android.ext.android.inject

/**
 * The terms of use of the user's board, in the version the board gives; shown from the settings
 * (IntentKey.SHOW_TERMS_IN_SETTINGS) for reading only.
 */
class TermsOfUserAgreement : AppCompatActivity() {

    enum class IntentKey(val key: String) {
        SHOW_TERMS_IN_SETTINGS("showTermsInSettings")
    }

    private val getCurrentBoardInteractor: GetCurrentBoardInteractor by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val board = getCurrentBoardInteractor.execute()
        setContentView(TextView(this).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.terms_padding)
            setPadding(padding, padding, padding, padding)
            text = getString(R.string.terms_user_agreement_text, board?.boardName.orEmpty(), board?.termsAndConditionsVersion.orEmpty())
        })
    }
}
