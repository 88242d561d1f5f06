// Stand-in: the support library's FragmentActivity under the short name the app was built against.
package android.support.v4.app;

public class q extends FragmentActivity {
}
