package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.instacart.library.truetime.TrueTime;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.modules.Utils.TrueTimeInitializator;
import ge.contele.contelege._refactor.vo.User;

import java.util.Date;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;

/**
 * Assim que um monitoramento for gerado, terá a atribuição descrita abaixo:
 * Horário Alterado: 8
 * Data Alterada: 10
 * Fuso Horário Alterado: 9
 */
@EReceiver
public class DateTimeChanged extends BroadcastReceiver {

    private final String TAG = DateTimeChanged.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) { }

    @ReceiverAction(actions = Intent.ACTION_DATE_CHANGED)
    public void generateMonitorDate(Context context) {
        process(context, 10);
    }

    @ReceiverAction(actions = Intent.ACTION_TIME_CHANGED)
    public void generateMonitorTime(Context context) {

        // TrueTime has to be initialized before now() can return network time.
        if(!TrueTimeInitializator.initiated)
            TrueTimeInitializator.init(context);

        Date receivedDate = new Date();
        Date trueDate;

        //Caso Network Time não esteja disponível, a data recebida será considerada
        try{
            trueDate = TrueTime.now();
        } catch(Throwable t){
            trueDate = receivedDate;
        }

        // Year, month and day of month are compared. If device time and network time fall on
        // different calendar dates, a date change (10) is recorded. On the same date a time change
        // (8) is recorded. When network time failed, both dates are equal, so the result is always
        // 8.
        if(receivedDate.getYear() != trueDate.getYear()
                || receivedDate.getMonth() != trueDate.getMonth()
                || receivedDate.getDate() != trueDate.getDate()){
            process(context, 10);
        } else {
            process(context, 8);
        }
    }

    @ReceiverAction(actions = Intent.ACTION_TIMEZONE_CHANGED)
    public void generateMonitorTimeZone(Context context) {
        process(context, 9);
    }

    /**
     * An event is recorded only when automatic time is off. If the user lookup throws or returns
     * null, nothing is recorded.
     */
    @Background
    void process(Context context, int type){
        if(! isTimeAutomatic(context)) {
            User user = null;
            try {
                user = UserModel.getCurrentUser();
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            if(user == null) return;

            TrackingModel trackingModel = new TrackingModel((ConteleGEApplication) context.getApplicationContext());
            trackingModel.add(type, true);
        }

    }

    public static boolean isTimeAutomatic(Context context) {

        int _network;

        // From API 17 the setting lives in Settings.Global. A missing value defaults to 0 and
        // counts as manual time.
        if(Build.VERSION.SDK_INT >= 17) {
            _network = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        } else {
            _network = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0);
        }
        return _network == 1;//auto, time=1 else 0

    }

    private void inject(Context context) {
        ConteleGEApplication application = (ConteleGEApplication) context.getApplicationContext();
        application.getComponent().inject(this);
    }

}
