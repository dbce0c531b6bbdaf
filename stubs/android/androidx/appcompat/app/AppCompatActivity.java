// Stand-in for androidx AppCompatActivity: a fragment-hosting activity (b.a.k.h is the same class under its shrunk name).
package androidx.appcompat.app;

public class AppCompatActivity extends b.k.a.f {
}
