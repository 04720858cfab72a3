/*
 * Builds the first step of a showing request: a date spinner over the offered days, one checkbox
 * per half-hour slot, and four contact fields. initShowingDates fills the day list once, and
 * onCreateView shows it. validateForm copies the inputs into fields and then checks them. The
 * getters return those copies, so they hold the values from the last validateForm call; before
 * that call the date and strings are null and the slot list is empty.
 */
package com.alsavia.ui.showing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsavia.R;
import com.alsavia.data.ShowingDate;
import com.alsavia.data.ShowingSlot;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.utils.DateUtil;
import com.alsavia.ui.utils.UIUtil;

import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The showing request's first step: a day of the coming week, consecutive half-hour slots of that
 * day, and who will visit (names, phone and e-mail, all required). The values are kept when the
 * form is validated, so the activity can read them after the confirm step replaced the form.
 */
public class ShowingRequestFormFragment extends Fragment {

    private static final String ARG_MLS_NUMBER = "mlsNumber";
    private static final String ARG_BOARD_AGENT_ID = "boardAgentId";
    /**
     * Seven days are tried, but a day is kept only when isAvailable says so, so the spinner may
     * offer fewer.
     */
    private static final int DAYS_OFFERED = 7;
    private static final int FIRST_HOUR = 9;
    private static final int LAST_HOUR = 20;
    private static final int SLOT_MINUTES = 30;

    private final List<ShowingDate> mShowingDates = new ArrayList<>();
    private Spinner mDateSpinner;
    private LinearLayout mTimeSlotsLayout;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mPhoneEditText;
    private EditText mEmailEditText;

    private Date mSelectedDate;
    /**
     * Starts empty, and no code here sets it to null; validateForm swaps in a new list on each
     * call rather than clearing it, so a list handed out earlier is not changed.
     */
    private List<ShowingSlot> mSelectedTimeSlot = new ArrayList<>();
    private String mFirstName;
    private String mLastName;
    private String mPhoneNumber;
    private String mEmail;

    public static ShowingRequestFormFragment newInstance(String mlsNumber, String boardAgentId) {
        Bundle args = new Bundle();
        args.putString(ARG_MLS_NUMBER, mlsNumber);
        args.putString(ARG_BOARD_AGENT_ID, boardAgentId);
        ShowingRequestFormFragment fragment = new ShowingRequestFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The days from tomorrow on that have a free slot, each with its half-hour slots from 9:00 to
     * 20:00.
     */
    private void initShowingDates() {
        Calendar calendar = Calendar.getInstance();
        // Day 0 is built only after the first add, so today is never offered; with today the 10th,
        // the candidates are the 11th through the 17th.
        calendar.setTime(DateUtil.removeTime(new Date()));
        for (int day = 0; day < DAYS_OFFERED; day++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            List<ShowingSlot> slots = new ArrayList<>();
            // The test is on the start hour, so the last slot starts at 19:30 and ends at 20:00,
            // giving 22 slots a day from 9:00–9:30 on.
            for (LocalTime start = new LocalTime(FIRST_HOUR, 0); start.getHourOfDay() < LAST_HOUR; start = start.plusMinutes(SLOT_MINUTES)) {
                slots.add(new ShowingSlot(start, start.plusMinutes(SLOT_MINUTES), true));
            }
            ShowingDate showingDate = new ShowingDate(calendar.getTime(), slots);
            if (showingDate.isAvailable()) {
                mShowingDates.add(showingDate);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showing_request_form_fragment, container, false);
        mDateSpinner = view.findViewById(R.id.dateSpinner);
        mTimeSlotsLayout = view.findViewById(R.id.timeSlotsLayout);
        mFirstNameEditText = view.findViewById(R.id.firstNameEditText);
        mLastNameEditText = view.findViewById(R.id.lastNameEditText);
        mPhoneEditText = view.findViewById(R.id.phoneEditText);
        mEmailEditText = view.findViewById(R.id.emailEditText);

        // onCreateView runs again when the view is recreated for the same fragment, as on return
        // from the back stack; the guard keeps the days from being added a second time.
        if (mShowingDates.isEmpty()) {
            initShowingDates();
        }
        List<String> dateLabels = new ArrayList<>();
        for (ShowingDate showingDate : mShowingDates) {
            dateLabels.add(UIUtil.formatDate(showingDate.getDate(), requireContext()));
        }
        mDateSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, dateLabels));
        // The checkboxes come from the first day's slots. Every day gets the same slot times, so
        // checkbox i matches slot i on whichever day is selected, which validateForm relies on.
        for (ShowingSlot slot : mShowingDates.get(0).getShowingSlots()) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(getString(R.string.showing_request_time_slot, slot.getStartTime().toString("HH:mm"), slot.getEndTime().toString("HH:mm")));
            mTimeSlotsLayout.addView(checkBox);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OnShowingEventListener) requireActivity()).initNextButtonLabel(getString(R.string.showing_request_next_button));
    }

    /**
     * Keeps the values, then checks them: at least one slot and no gap between the slots chosen,
     * every name and contact field filled and a valid e-mail. The first field in error shows why.
     */
    public boolean validateForm() {
        ShowingDate showingDate = mShowingDates.get(mDateSpinner.getSelectedItemPosition());
        mSelectedDate = showingDate.getDate();
        mSelectedTimeSlot = new ArrayList<>();
        boolean hasGap = false;
        // Slots are walked in checkbox order, so the selected list is ordered by time. A gap is
        // flagged when a checked slot does not start where the previous checked one ended:
        // checking 10:00 and 10:30 gives no gap, while checking 10:00 and 11:00 does, since 10:30
        // is not 11:00.
        for (int i = 0; i < mTimeSlotsLayout.getChildCount(); i++) {
            if (((CheckBox) mTimeSlotsLayout.getChildAt(i)).isChecked()) {
                ShowingSlot slot = showingDate.getShowingSlots().get(i);
                hasGap |= !mSelectedTimeSlot.isEmpty() && !mSelectedTimeSlot.get(mSelectedTimeSlot.size() - 1).getEndTime().equals(slot.getStartTime());
                mSelectedTimeSlot.add(slot);
            }
        }
        // Stored before any check, so the getters show what was entered on the last attempt even
        // when that attempt failed.
        mFirstName = mFirstNameEditText.getText().toString().trim();
        mLastName = mLastNameEditText.getText().toString().trim();
        mPhoneNumber = mPhoneEditText.getText().toString().trim();
        mEmail = mEmailEditText.getText().toString().trim();

        Context context = requireContext();
        // Slot errors are reported by a toast and stop the check before any contact field is read;
        // a gap needs two slots, so the gap and no-slot cases never occur together.
        if (mSelectedTimeSlot.isEmpty() || hasGap) {
            AppToast.makeText(context, hasGap ? R.string.showing_request_error_time_slots_gap : R.string.showing_request_error_no_time_slot, Toast.LENGTH_LONG).show();
            return false;
        }
        // && stops at the first failing check, so only that field gets an error and focus, and the
        // e-mail pattern is tested only once the e-mail is non-empty.
        return isFilled(mFirstNameEditText, mFirstName)
                && isFilled(mLastNameEditText, mLastName)
                && isFilled(mPhoneEditText, mPhoneNumber)
                && isFilled(mEmailEditText, mEmail)
                && isValidEmail();
    }

    private boolean isFilled(EditText editText, String value) {
        if (TextUtils.isEmpty(value)) {
            editText.setError(getString(R.string.showing_request_error_required));
            editText.requestFocus();
            return false;
        }
        return true;
    }

    private boolean isValidEmail() {
        // matches() requires the whole trimmed text to fit Android's e-mail pattern, not just part
        // of it.
        if (!Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {
            mEmailEditText.setError(getString(R.string.showing_request_error_invalid_email));
            mEmailEditText.requestFocus();
            return false;
        }
        return true;
    }

    public Date getSelectedDate() {
        return mSelectedDate;
    }

    public List<ShowingSlot> getSelectedTimeSlot() {
        return mSelectedTimeSlot;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getEmail() {
        return mEmail;
    }
}
