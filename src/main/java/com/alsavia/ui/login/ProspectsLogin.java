package com.alsavia.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.R;
import com.alsavia.ui.common.SettingsHelper;

/**
 * The login screen: the agent types a login and password, which are saved for the requests to the
 * server, and the app starts again from its launcher screen. Reached when the server refuses the
 * stored credentials or asks for a new login.
 */
public class ProspectsLogin extends AppCompatActivity {

    public enum IntentKey {
        LOGIN_ERROR_CODE_EXIST("loginErrorCodeExist");

        private final String key;

        IntentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prospects_login);
        setTitle(R.string.login_title);

        // Sent here because of a refused or ended login: say so above the fields.
        TextView messageTextView = findViewById(R.id.loginMessageTextView);
        boolean errorCodeExist = getIntent().getBooleanExtra(IntentKey.LOGIN_ERROR_CODE_EXIST.getKey(), false);
        messageTextView.setVisibility(errorCodeExist ? View.VISIBLE : View.GONE);

        EditText loginEditText = findViewById(R.id.loginEditText);
        EditText passwordEditText = findViewById(R.id.passwordEditText);
        loginEditText.setText(SettingsHelper.getLogin());
        findViewById(R.id.loginButton).setOnClickListener(v -> {
            SettingsHelper.saveLoginInfos(SettingsHelper.getBoardId(), loginEditText.getText().toString(),
                    passwordEditText.getText().toString(), true);
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        });
    }
}
