/*
 * Collects a username and password and enables the login button only while both fields hold text.
 * A click runs LoginTask in the background while a progress dialog is shown. The task's callback
 * re-enables the button and hides the dialog, then either shows the error message or opens
 * MainActivity and finishes this screen.
 */
package com.teldelix.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teldelix.scanner.tasks.LoginTask;
import com.teldelix.scanner.views.ProgressDialog;

public class SignInActivity extends Activity implements TextWatcher, View.OnClickListener{

    // UI references.
    private EditText usernameView;
    private EditText mPasswordView;
    private ProgressDialog progressDialog = new ProgressDialog();
    private Button loginButton;
    /**
     * When true, clicking login opens MainActivity without contacting the server.
     */
    private boolean isMock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Set up the login form.
        loginButton = (Button) findViewById(R.id.login_button);
        usernameView = (EditText) findViewById(R.id.username_edit_text);
        mPasswordView = (EditText) findViewById(R.id.password_edit_text);

        usernameView.addTextChangedListener(this);
        mPasswordView.addTextChangedListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Always throws a RuntimeException with a fixed message.
     */
    public void forceCrash() {
        throw new RuntimeException("This is a crash");
    }

    @Override
    public void onClick(View view) {
        // whenever login button is pressed
        loginButton.setClickable(false);

        // Clicks were turned off just above, so a second tap cannot start another login while this
        // dialog is showing.
        progressDialog.show(getResources().getString(R.string.logging_in),this);

        if (isMock) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            LoginTask.OnTaskCompleted listener = new LoginTask.OnTaskCompleted() {
                @Override
                public void onTaskCompleted(boolean successLogin, String errorMessage) {
                    // Restored on both outcomes so that a failed login can be retried.
                    loginButton.setClickable(true);
                    progressDialog.dismiss();

                    if(!successLogin) {
                        Toast.makeText(getApplicationContext(), errorMessage,Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            };
            // All spaces are stripped from the username, so j doe becomes jdoe; the password is
            // sent exactly as typed.
            new LoginTask(listener,getApplicationContext(),usernameView.getText().toString().replace(" ",""),mPasswordView.getText().toString()).execute();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The activity watches both fields, so this runs after either one changes and checks both:
        // the button is enabled with a dark grey background when both are non-empty, and disabled
        // with a light grey one otherwise.
        if(!usernameView.getText().toString().equals("") && !mPasswordView.getText().toString().equals("")) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundColor(Color.parseColor("#444651"));
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackgroundColor(Color.parseColor("#CDCDCD"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
