package app.host;

import androidx.appcompat.app.AppCompatActivity;

/** The AppCompat activity every screen of the app extends (through BaseActivity or directly). */
public class HostActivity extends AppCompatActivity {
}
