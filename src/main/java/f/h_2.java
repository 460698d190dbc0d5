package f;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompatActivity under the minified name the older screens extend. */
public class h_2 extends AppCompatActivity {
}
