/*
 * Binds notes into chat-style rows: each row shows a text bubble styled by whether the current
 * user wrote it, and may add a listing summary card. updateData indexes the listings by id into a
 * map, and populateRow looks up each note's listing there when it draws a row. A row shows the
 * card only when its note has a listing id that differs from the note at the next position, so a
 * run of adjacent notes about one listing shows the card once. A null note is drawn as a progress
 * bar instead of content. The days-on-market banner config is fetched once in the constructor and
 * reused for every row.
 */
package com.alsavia.ui.notes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelor.data.LabelKey;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig;
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor;
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor;
import com.alsavia.R;
import com.alsavia.data.Note;
import com.alsavia.ui.common.ArrayItemAdapter;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.listingsummary.ListingSummaryContainer;
import com.alsavia.ui.utils.UIUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

public class NotesListAdapter extends ArrayItemAdapter<Note> {
	/**
	 * Converted to pixels and used as the width of the author-me circle and arrow layout on rows
	 * by other authors, which leaves empty space beside their bubble.
	 */
	private static final int AUTHOR_NOT_ME_RIGHT_SPACE_DP = 60;
	public static final int LISTING_PICTURE_WIDTH_DP = 125;
	/**
	 * Keyed by listing id and rebuilt on every updateData call; if two listings share an id, the
	 * later one wins.
	 */
	private Map<String, ListingSummary> mListingsList;
	private DaysOnMarketBannerConfig mDaysOnMarketBannerConfig;
	private Context mContext;
	private Resources mResources;
	private OnListingDetailsClickListener mOnListingDetailsClickListener;
	/**
	 * Resolved through Koin on the first getValue call, which happens when a row by another author
	 * is bound.
	 */
	private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	public NotesListAdapter(final Context context, final int textViewResourceId, final List<Note> notes, final List<ListingSummary> listings, final OnListingDetailsClickListener onListingDetailsClickListener) {
		super(context, textViewResourceId, notes);
		mContext = context;
		mResources = context.getResources();
		mOnListingDetailsClickListener = onListingDetailsClickListener;

		GetDaysOnMarketBannerConfigInteractor getDaysOnMarketBannerConfigInteractor = (GetDaysOnMarketBannerConfigInteractor) KoinJavaComponent.inject(GetDaysOnMarketBannerConfigInteractor.class).getValue();
		// Fetched once here, so every row bound later shows this same config until a new adapter
		// is built.
		mDaysOnMarketBannerConfig = getDaysOnMarketBannerConfigInteractor.execute();

		// Builds the listing map and hands the same notes to the base adapter again, so the first
		// rows can already find their listings.
		updateData(notes, listings);
	}

	public void updateData(final List<Note> notes, final List<ListingSummary> listings) {
		Map<String, Integer> listingsIndexesForPictureLoad = new HashMap<String, Integer>();
		// A fresh map replaces the old one, so listings left out of this call can no longer be
		// found by any row.
		mListingsList = new HashMap<String, ListingSummary>();
		int index = 0;
		for (ListingSummary listing : listings) {
			listingsIndexesForPictureLoad.put(listing.getId(), index++);
			mListingsList.put(listing.getId(), listing);
		}

		// The map is filled before the notes are replaced and the list is told to redraw, so every
		// redrawn row finds its listing.
		super.updateData(notes);
		notifyDataSetChanged();
	}

	@Override
	protected ViewHolderItem createViewHolderItem(final int position, final View view) {
		return new NoteViewHolder(position, view);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	protected void populateRow(final int position, final View rowView, ViewHolderItem holder, final Note note) {
		NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
		if (note != null) {
			// Computed once and shared by the styling steps below; populateListingRow works out
			// the same value again.
			boolean mustShowListingInfo = mustShowListingInfo(position, note);
			// Own notes always get the regular style, even before initAuthorIsMeOrOther marks them
			// as read.
			initReadStatus(noteViewHolder, note);
			initAuthorIsMeOrOther(noteViewHolder, note, mustShowListingInfo);

			// Compares the two dates as formatted day strings: a note edited earlier today shows
			// its time and date, while an older note shows only the date.
			if (UIUtil.formatDate(new Date(), mContext).equals(UIUtil.formatDate(note.getLastModified(), mContext))) {
				noteViewHolder.lastModifiedTextView.setText(UIUtil.formatTimeDate(note.getLastModified(), mContext));
			} else {
				noteViewHolder.lastModifiedTextView.setText(UIUtil.formatDate(note.getLastModified(), mContext));
			}

			noteViewHolder.noteTextView.setText(note.getDescription());
			noteViewHolder.dataLayout.setVisibility(View.VISIBLE);
			noteViewHolder.progressBar.setVisibility(View.GONE);

			populateListingRow(position, noteViewHolder, note);
		} else {
			// The position still takes a row, but it shows only the spinner.
			noteViewHolder.dataLayout.setVisibility(View.GONE);
			noteViewHolder.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("ConstantConditions")
	private void initAuthorIsMeOrOther(NoteViewHolder noteViewHolder, Note note, boolean mustShowListingInfo) {
		if (note != null) {
			// Rows by others hide this layout: GONE when the listing card is shown, and otherwise
			// INVISIBLE so it still takes up space.
			noteViewHolder.authorMeCircleAndArrowLayout.setVisibility(note.doesAuthorIsMe() ? View.VISIBLE : mustShowListingInfo ? View.GONE : View.INVISIBLE);

			if(note.doesAuthorIsMe()) {
				int authorMeColor = mResources.getColor(R.color.lighter_gray);

				noteViewHolder.authorOtherCircleAndArrowLayout.setVisibility(View.GONE);

				// initialize layout width value
				noteViewHolder.authorMeCircleAndArrowLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

				// The bubble, arrow and text colors are set on every bind because rows are
				// recycled, and a view last used for another author's note would otherwise keep
				// its colors.
				noteViewHolder.authorMeArrowShapeView.setBackgroundColor(authorMeColor);
				noteViewHolder.authorMeArrowShapeView.setArrowDirection(ArrowShapeView.ArrowDirection.RIGHT);

				noteViewHolder.noteBubbleMaskLayout.setBackgroundColor(authorMeColor);
				initNoteBubbleMaskLayoutWidth(noteViewHolder.noteBubbleMaskLayout, note, mustShowListingInfo);

				noteViewHolder.noteTextView.setTextColor(mResources.getColor(R.color.darkest_gray));
				noteViewHolder.lastModifiedTextView.setTextColor(mResources.getColor(R.color.darker_gray));

				// END gravity puts own notes on the opposite side from other authors' notes, which
				// use LEFT.
				noteViewHolder.conversationLayout.setGravity(Gravity.END);

				// Binding changes the Note object itself and marks the user's own note as read.
				note.setReadStatus(true);
			} else {
				// The accent color is used for the circle, the bubble and the arrow, so all three
				// match.
				int color = colorProvider.getValue().getAccentColor();
				// The author circle is hidden on rows that show a listing card.
				noteViewHolder.authorOtherCircleTextView.setVisibility(mustShowListingInfo ? View.GONE : View.VISIBLE);
				noteViewHolder.authorOtherCircleAndArrowLayout.setVisibility(View.VISIBLE);

				// set right space to author not me
				ViewGroup.LayoutParams authorMeCircleAndArrowLayoutParams = noteViewHolder.authorMeCircleAndArrowLayout.getLayoutParams();
				// This width is set in both branches, WRAP_CONTENT for own notes and a fixed dp
				// width here, so a recycled row never keeps the width from its last use.
				authorMeCircleAndArrowLayoutParams.width = NumberExtensionFunctionsKt.getDpToPx(AUTHOR_NOT_ME_RIGHT_SPACE_DP);

				setCircleBackgroundColor(noteViewHolder.authorOtherCircleTextView, color);

				noteViewHolder.noteBubbleMaskLayout.setBackgroundColor(color);
				initNoteBubbleMaskLayoutWidth(noteViewHolder.noteBubbleMaskLayout, note, mustShowListingInfo);

				noteViewHolder.authorOtherArrowShapeView.setBackgroundColor(color);
				noteViewHolder.authorOtherArrowShapeView.setArrowDirection(ArrowShapeView.ArrowDirection.LEFT);

				noteViewHolder.noteTextView.setTextColor(mResources.getColor(android.R.color.white));
				noteViewHolder.lastModifiedTextView.setTextColor(mResources.getColor(R.color.light_gray));

				// The match ignores case; notes by the broker are labeled with the app's agent
				// label, and any other author id gets the client string.
				if (Note.Author.BROKER
						.getKey()
						.equalsIgnoreCase(note.getAuthorId())) {
					// The interactor is looked up again each time a broker note is bound.
					GetAppLabelInteractor getAppLabelInteractor = (GetAppLabelInteractor) KoinJavaComponent.inject(GetAppLabelInteractor.class).getValue();
					noteViewHolder.authorOtherCircleTextView.setText(getAppLabelInteractor.execute(LabelKey.AGENT).getLabel());
				} else {
					noteViewHolder.authorOtherCircleTextView.setText(mContext.getResources()
							.getString(R.string.notes_client));
				}
				noteViewHolder.conversationLayout.setGravity(Gravity.LEFT);
			}

			noteViewHolder.dataLayout.setVisibility(View.VISIBLE);
			noteViewHolder.progressBar.setVisibility(View.GONE);
		} else {
			noteViewHolder.dataLayout.setVisibility(View.GONE);
			noteViewHolder.progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * MATCH_PARENT applies only when the note has a listing id and the card is shown; otherwise
	 * the bubble wraps its text.
	 */
	private void initNoteBubbleMaskLayoutWidth(NoteBubbleMaskLayout noteBubbleMaskLayout, Note note, boolean mustShowListingInfo) {
		if(!TextUtils.isEmpty(note.getListingId()) && mustShowListingInfo) {
			noteBubbleMaskLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			noteBubbleMaskLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}

	private void initReadStatus(NoteViewHolder noteViewHolder, Note note) {
		// Only unread notes by other authors get the Subtitle2 style; all other notes use Body2.
		if(!note.isReadStatus() && !note.doesAuthorIsMe()) {
			noteViewHolder.lastModifiedTextView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Subtitle2);
			noteViewHolder.noteTextView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Subtitle2);
		} else {
			noteViewHolder.lastModifiedTextView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
			noteViewHolder.noteTextView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
		}
	}

	/**
	 * Example: if positions 3 and 4 both hold listing "A", position 3 returns false because the
	 * note at position 4 has the same id, and position 4 returns true if it is the last item or
	 * the next note differs. The last position, or a note whose next item is null, shows the card
	 * whenever the note has a listing id.
	 */
	private boolean mustShowListingInfo(final int position, final Note note) {
		boolean mustShowListingInfo = !TextUtils.isEmpty(note.getListingId());
		if (mustShowListingInfo && position < (getCount() - 1)) {
			Note prevRowNote = getItem(position + 1);
			// The listing id cannot be null or empty at this point because the check above passed,
			// so calling equals on it is fine.
			mustShowListingInfo = prevRowNote == null || !note.getListingId().equals(prevRowNote.getListingId());
		}
		return mustShowListingInfo;
	}

	/**
	 * Holds the row's child views, each looked up once when the holder is created, and keeps the
	 * position in the field it inherits.
	 */
	protected static class NoteViewHolder extends ViewHolderItem {
		public ViewGroup dataLayout;
		public LinearLayout authorMeCircleAndArrowLayout;
		public ArrowShapeView authorMeArrowShapeView;
		public LinearLayout authorOtherCircleAndArrowLayout;
		public TextView authorOtherCircleTextView;
		public ArrowShapeView authorOtherArrowShapeView;
		public LinearLayout noteRootLayout;
		public TextView noteTextView;
		public TextView lastModifiedTextView;
		public TextView noListingDetailsFoundTextView;
		public LinearLayout listingRootLayout;
		public ListingSummaryContainer listingSummaryView;
		public LinearLayout conversationLayout;
		public NoteBubbleMaskLayout noteBubbleMaskLayout;
		public AppProgressBar progressBar;

		private NoteViewHolder(final int position, final View view) {
			this.position = position;
			dataLayout = view.findViewById(R.id.dataLayout);
			authorMeCircleAndArrowLayout = view.findViewById(R.id.authorMeCircleAndArrowLayout);
			authorMeArrowShapeView = view.findViewById(R.id.authorMeArrowShapeView);
			authorOtherCircleAndArrowLayout = view.findViewById(R.id.authorOtherCircleAndArrowLayout);
			authorOtherCircleTextView = view.findViewById(R.id.authorOtherCircleTextView);
			authorOtherArrowShapeView = view.findViewById(R.id.authorOtherArrowShapeView);
			noteRootLayout = view.findViewById(R.id.noteRootLayout);
			noteTextView = view.findViewById(R.id.noteTextView);
			lastModifiedTextView = view.findViewById(R.id.lastModifiedTextView);
			noListingDetailsFoundTextView = view.findViewById(R.id.noListingDetailsFoundTextView);
			listingRootLayout = view.findViewById(R.id.listingRootLayout);
			listingSummaryView = view.findViewById(R.id.listingSummaryView);
			conversationLayout = view.findViewById(R.id.conversationLayout);
			noteBubbleMaskLayout = view.findViewById(R.id.conversationBubbleMaskLayout);
			progressBar = view.findViewById(R.id.progressBar);
		}
	}

	private void populateListingRow(final int position, final NoteViewHolder noteViewHolder, final Note note) {
		// Gives the same result that populateRow computed for this position and note.
		boolean mustShowListingInfo = mustShowListingInfo(position, note);

		if (mustShowListingInfo) {
			boolean hasListingInfo = mListingsList.containsKey(note.getListingId());
			noteViewHolder.listingRootLayout.setVisibility(View.VISIBLE);
			// If the note's listing id has no entry in the map, the row shows the "no details
			// found" text instead of the summary card.
			noteViewHolder.noListingDetailsFoundTextView.setVisibility(hasListingInfo ? View.GONE : View.VISIBLE);
			noteViewHolder.listingSummaryView.setVisibility(hasListingInfo ? View.VISIBLE : View.GONE);

			if (hasListingInfo) {
				ListingSummary listingSummary = mListingsList.get(note.getListingId());
				noteViewHolder.listingSummaryView.setDaysOnMarketBannerConfig(mDaysOnMarketBannerConfig);
				noteViewHolder.listingSummaryView.setListing(listingSummary);
				// A new listener is set on every bind, so a recycled row always opens the note it
				// currently shows.
				noteViewHolder.listingSummaryView.setOnClickListener(getOpenListingDetailsClickListener(note));
			}
		} else {
			noteViewHolder.listingRootLayout.setVisibility(View.GONE);
		}
	}

	private Function1<ListingSummary, Unit> getOpenListingDetailsClickListener(final Note note) {
		// This is a Kotlin function type, so the lambda must return Unit.INSTANCE; if no listener
		// was supplied, clicks do nothing.
		return listingSummary -> {
			if (mOnListingDetailsClickListener != null) {
				mOnListingDetailsClickListener.onListingDetailsClickedListener(note, listingSummary);
			}
			return Unit.INSTANCE;
		};
	}

	private void setCircleBackgroundColor(TextView textView, int color) {
		// The view's background must be a LayerDrawable with a round_text_view_background layer
		// holding a GradientDrawable; with any other background, these casts throw.
		LayerDrawable circle = (LayerDrawable) textView.getBackground();
		GradientDrawable gradientDrawable = (GradientDrawable) circle.findDrawableByLayerId(R.id.round_text_view_background);
		gradientDrawable.setColor(color);
	}

	/**
	 * Called with the clicked note and its listing when a listing summary card is tapped.
	 */
	public interface OnListingDetailsClickListener {
		void onListingDetailsClickedListener(Note note, ListingSummary listingSummary);
	}
}
