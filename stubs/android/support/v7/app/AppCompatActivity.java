// Stand-in for the support library's android.support.v7.app.AppCompatActivity (served appcompat-v7 clashes with androidx resources): the androidx one.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
