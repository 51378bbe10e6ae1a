package au.com.caltavik.nomergy.ui.views.trainer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.mydna.MyDnaFitnessFragment;
import au.com.caltavik.nomergy.ui.mydna.YBellWeedayPickerDialog;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrainerJobsTest extends AppTestBase {

    private MainActivity openTrainerTab(String user, String pass) {
        storeToken(user, pass);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        MainActivity main = followStarted(splash, MainActivity.class);
        click(main.findViewById(R.id.navigation_trainer));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof TrainerMenuFragment);
        return main;
    }

    private static RecyclerView listOf(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void dnaProgrammeStepsDaysWeeksAndPicker() {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof MyDnaFitnessFragment);
        TextView label = main.findViewById(R.id.textViewCurrentDay);
        waitFor(() -> listOf(main).getAdapter() != null);
        // week 1, all days: 5 programme days x home and gym
        assertTrue(label.getText().toString().toLowerCase().contains("all"));
        assertEquals(10, listOf(main).getAdapter().getItemCount());

        click(main.findViewById(R.id.imageNextDay));
        assertEquals("Week 2, all days", label.getText().toString());
        assertEquals(10, listOf(main).getAdapter().getItemCount());

        // the picker: week 3, day 2
        click(label);
        YBellWeedayPickerDialog picker = (YBellWeedayPickerDialog)
                main.getSupportFragmentManager().findFragmentByTag("weekdaypicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker_week)).setValue(3);
        ((NumberPicker) dialog.findViewById(R.id.numberPicker_day)).setValue(2);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Week 3, Day 2", label.getText().toString());
        assertEquals(2, listOf(main).getAdapter().getItemCount());
        assertEquals("Cardio Blast", rowTitle(main, 0));

        // day stepping: day 3 has workouts, day 4 is a rest day, back to day 3
        click(main.findViewById(R.id.imageNextDay));
        assertEquals("Week 3, Day 3", label.getText().toString());
        assertEquals("Mobility Flow", rowTitle(main, 0));
        click(main.findViewById(R.id.imageNextDay));
        assertEquals("Week 3, Day 4", label.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView_no_workouts).getVisibility());
        click(main.findViewById(R.id.imagePreDay));
        assertEquals("Week 3, Day 3", label.getText().toString());
        assertEquals(2, listOf(main).getAdapter().getItemCount());
    }

    private static String rowTitle(MainActivity main, int position) {
        View row = listOf(main).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_sub_title)).getText().toString();
    }
}
