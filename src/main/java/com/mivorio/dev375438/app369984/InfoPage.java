/*
 * Shows a privacy page in a WebView under an action bar with an up arrow, and offers a menu item
 * that reopens the consent privacy-options form. Menu taps are handled in onOptionsItemSelected,
 * and up-navigation just finishes this activity.
 */
package com.mivorio.dev375438.app369984;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.UserMessagingPlatform;

public class InfoPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);

        // Set window insets listener
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.infoRootLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only the top and bottom system-bar insets become padding, so horizontal padding is
            // always zero. The insets are returned unconsumed, so child views still receive them.
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            return insets;
        });

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.privacy);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("https://www.privacy-policy.example/privacy/");
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Finishing pops this screen and returns to whatever activity started it.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.privacy_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.ChangePolicyButton) {
            UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
                // The callback gets either an error or null, so a toast appears only when the form
                // failed and a normal close stays silent.
                if (formError != null) {
                    Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
