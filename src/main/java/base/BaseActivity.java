package base;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompatActivity under the name some older screens extend. */
public class BaseActivity extends AppCompatActivity {
}
