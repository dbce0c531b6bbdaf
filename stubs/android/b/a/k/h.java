// Stand-in for androidx AppCompatActivity (androidx.appcompat.app.AppCompatActivity), under its shrunk name.
package b.a.k;

public class h extends androidx.appcompat.app.AppCompatActivity {
}
