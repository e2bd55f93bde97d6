// Stand-in for the Google Mobile Ads SDK's interstitial load callback: b gets the loaded ad, a the error.
package j3;

import a3.j_2;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(j_2 adError);
}
