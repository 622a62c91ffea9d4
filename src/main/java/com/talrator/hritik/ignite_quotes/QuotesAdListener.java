package com.talrator.hritik.ignite_quotes;

/**
 * Only b() and b(ad) act, and both close QuotesDisplayActivity. Every other callback does nothing.
 */
class QuotesAdListener implements c.g.c.f.o {
    final QuotesDisplayActivity activity;
    QuotesAdListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a() {

    }
    @Override
    public void a(c.g.c.d.b_2 ad) {

    }
    @Override
    public void b() {
        activity.finish();
    }
    @Override
    public void b(c.g.c.d.b_2 ad) {
        activity.finish();
    }
    @Override
    public void c() {

    }
    @Override
    public void d() {

    }
    @Override
    public void e() {

    }
}
