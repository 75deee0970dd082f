/*
 * Real-name form. The confirm button checks the ID number with AppConfig; on failure it shows a
 * toast and stays open, otherwise it certifies the name and ID and closes. Back closes the page
 * only while AppConfig.authForceClose is true.
 */
package com.app.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yx.qyzbt.mi.R;

import app.cdkey.ui.AppConfig;

/** The real-name page RealNameAuth starts when real-name is on: name and ID number, checked and certified. */
public class LoginActivity extends Activity {
    public EditText nameInput;
    public EditText idInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_login);
        nameInput = findViewById(R.id.realname_name);
        idInput = findViewById(R.id.realname_id);
        findViewById(R.id.realname_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = idInput.getText().toString();
                // Only the ID is checked; the name goes to certification as typed, even when
                // empty.
                if (!AppConfig.getInstance().identityCardVerification(id)) {
                    Toast.makeText(LoginActivity.this, R.string.realname_invalid_id, Toast.LENGTH_SHORT).show();
                    return;
                }
                AppConfig.getInstance().certification(nameInput.getText().toString(), id);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While authForceClose is false the back key is swallowed, so back does not leave the
        // page.
        if (AppConfig.getInstance().authForceClose) {
            super.onBackPressed();
        }
    }
}
