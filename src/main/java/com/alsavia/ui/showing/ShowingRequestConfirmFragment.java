/*
 * Shows a one-line summary of the showing request and holds two comment fields that the activity
 * can read. newInstance stores the date, slots and contact details in the arguments. onCreateView
 * formats them into the summary and keeps references to the comment fields, which the getters read
 * trimmed. On each resume it asks the activity, which must implement OnShowingEventListener, to
 * label the next button as send.
 */
package com.alsavia.ui.showing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsavia.R;
import com.alsavia.data.ShowingSlot;
import com.alsavia.ui.utils.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The showing request's last step: what will be sent, with comments for the listing's agent
 * (public) and private ones.
 */
public class ShowingRequestConfirmFragment extends Fragment {

    private static final String ARG_DATE = "date";
    private static final String ARG_SLOTS = "slots";
    private static final String ARG_FIRST_NAME = "firstName";
    private static final String ARG_LAST_NAME = "lastName";
    private static final String ARG_PHONE = "phone";
    private static final String ARG_EMAIL = "email";

    private EditText mPublicCommentsEditText;
    private EditText mPrivateCommentsEditText;

    public static ShowingRequestConfirmFragment newInstance(Date date, List<ShowingSlot> slots, String firstName, String lastName, String phoneNumber, String email) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        // Copied into an ArrayList because the bundle needs a Serializable value, and the List
        // interface does not guarantee one.
        args.putSerializable(ARG_SLOTS, new ArrayList<>(slots));
        args.putString(ARG_FIRST_NAME, firstName);
        args.putString(ARG_LAST_NAME, lastName);
        args.putString(ARG_PHONE, phoneNumber);
        args.putString(ARG_EMAIL, email);
        ShowingRequestConfirmFragment fragment = new ShowingRequestConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showing_request_confirm_fragment, container, false);
        mPublicCommentsEditText = view.findViewById(R.id.publicCommentsEditText);
        mPrivateCommentsEditText = view.findViewById(R.id.privateCommentsEditText);
        Bundle args = requireArguments();
        // The summary runs from the first slot's start to the last slot's end, so the list must
        // hold at least one slot; with slots 10:00–10:30 and 10:30–11:00, the times passed are
        // 10:00 and 11:00.
        List<ShowingSlot> slots = (List<ShowingSlot>) args.getSerializable(ARG_SLOTS);
        ((TextView) view.findViewById(R.id.summaryTextView)).setText(getString(R.string.showing_request_confirm_summary,
                UIUtil.formatDate((Date) args.getSerializable(ARG_DATE), requireContext()),
                slots.get(0).getStartTime().toString("HH:mm"),
                slots.get(slots.size() - 1).getEndTime().toString("HH:mm"),
                args.getString(ARG_FIRST_NAME), args.getString(ARG_LAST_NAME),
                args.getString(ARG_PHONE), args.getString(ARG_EMAIL)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OnShowingEventListener) requireActivity()).initNextButtonLabel(getString(R.string.showing_request_send_button));
    }

    /**
     * Valid only after onCreateView has set the field; trim removes surrounding spaces, so
     * comments made only of spaces come back empty.
     */
    public String getPublicComments() {
        return mPublicCommentsEditText.getText().toString().trim();
    }

    public String getPrivateComments() {
        return mPrivateCommentsEditText.getText().toString().trim();
    }
}
