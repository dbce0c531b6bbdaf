// Stand-in for androidx AppCompatActivity (androidx.appcompat.app.AppCompatActivity): a fragment-hosting activity.
package androidx.appcompat.app;

/**
 * Adds nothing here, while the library class adds the AppCompat delegate and support action bar.
 */
public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
}
