/*
 * Keeps the running application in a static field. The field is set at the start of onCreate,
 * before the parent's setup runs, so getInstance returns null until then.
 */
package ge.contele.contelege;

public final class ConteleGEApplication_
    extends ConteleGEApplication
{

    private static ConteleGEApplication INSTANCE_;

    public static ConteleGEApplication getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(ConteleGEApplication application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
