package f;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompatActivity under the name FeedbackActivity extends. */
public class BaseActivity extends AppCompatActivity {
}
