package c.f.b.c.s;

import android.view.View;

import b.i.i.c0;
import b.i.i.w;

import c.f.b.c.r.s;
import c.f.b.c.r.t;

public class f_2 implements s {

    @Override
    public c0 a(View view, c0 insets, t padding) {
        // padding is changed in place and then applied, so the view keeps the sum of padding and
        // insets.
        padding.d += insets.b();

        boolean isRtl =  w.e_2.d(view) == 1;

        int offsetLeft = insets.c(), offsetRight = insets.d();
        // In right-to-left layouts the two offsets swap: offsetRight goes into padding.a and
        // offsetLeft into padding.c.
        padding.a += isRtl ? offsetRight : offsetLeft;
        padding.c += isRtl ? offsetLeft : offsetRight;

        w.e_2.k(
                view,
                padding.a,
                padding.b,
                padding.c,
                padding.d
        );

        return insets;
    }

    public f_2(e_2 owner) {}

}
