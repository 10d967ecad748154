/*
 * Lays a front view over a rear view and lets the user drag the front view left, or open and close
 * it in code, to uncover the rear view. Positions are negative translationX values on the front
 * view, from 0 when closed to minTranslationX() when open. The view's touch handlers route events
 * through FrontTouchListener, which records the down point, turns moves into translations and
 * snaps on release. setCurrentState switches among OPEN, CLOSED and TRANSLATING, animates to the
 * end positions and reports changes to an optional CabinetListener.
 */
package com.weldero.slidingcabinet;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * A view which contains two "sheets" of content 'stacked' on one another, with a visible handle
 * which can be 'dragged' across to the side.
 * 
 */
public class SlidingCabinetView extends FrameLayout {

	private static final Interpolator DEFAULT_INTERPOLATOR =  new OvershootInterpolator();

	private static final float DEFAULT_HANDLE_WIDTH = 100f;
	private static final int DESIRED_VIEW_COUNT = 2;
	private static final int TRANSLATE_DURATION = 250;
	// TRANSLATIONS
	private float mHandleWidth = DEFAULT_HANDLE_WIDTH;
	private Interpolator mInterpolator = DEFAULT_INTERPOLATOR;

	private View mFrontView;
	private View mRearView;

	/**
	 * TRANSLATING covers both a drag and a programmatic move; after a drag it stays set until the
	 * release snaps the cabinet.
	 */
	private State mCurrentState = State.CLOSED;
	private boolean mIsSlideEnabled = true;
	private FrontTouchListener mTouchListener;
	private CabinetListener mListener;

	public interface CabinetListener {

		public void onTranslate(SlidingCabinetView view, float percentOpen);

		public void onStateChanged(SlidingCabinetView view, State oldState, State newState);

	}

	/**
	 * This constructor skips init, so the handle width stays at the default.
	 */
	public SlidingCabinetView(Context context) {
		super(context);
	}

	public SlidingCabinetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SlidingCabinetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlidingCabinetView, 0, 0);
		try {

			mHandleWidth = a.getDimension(R.styleable.SlidingCabinetView_handleWidth, DEFAULT_HANDLE_WIDTH);

		} finally {
			a.recycle();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both children are looked up by the ids front and rear, so the layout must supply them or
		// inflation fails.
		if (getChildCount() < DESIRED_VIEW_COUNT) {
			throw new IllegalStateException("Must have at least " + DESIRED_VIEW_COUNT + " child views");
		}

		mFrontView = findViewById(R.id.front);
		mRearView = findViewById(R.id.rear);

		if (mFrontView == null || mRearView == null)
			throw new IllegalStateException("Front and Rear view must be declared.");

		// Connect it up
		mTouchListener = new FrontTouchListener();
	}

	/**
	 * open is a fraction of the full slide: with minTranslationX() at -300, 0.5 moves the front
	 * view to -150.
	 */
	public void setCabinetPercentage(float open, boolean animate) {
		float newX = minTranslationX() * open;
		translateFront(newX, open, animate);
	}

	/**
	 * This is the inverse of setCabinetPercentage: -150 against a minimum of -300 reports 0.5
	 * open.
	 */
	public void setCabinetTranslation(float newX, boolean animate) {
		float open = newX / minTranslationX();
		translateFront(newX, open, animate);
	}

	public void openCabinet() {
		setCurrentState(State.OPEN);
	}

	public void closeCabinet() {
		setCurrentState(State.CLOSED);
	}

	public void snapCabinet() {
		// the front view has almost no room to slide
		if (minXTooSmall()) {
			closeCabinet();
			return;
		}

		float midWay = minTranslationX() / 2f;
		// Translations are negative, so a value above the midpoint is nearer to closed: with a
		// minimum of -300, -100 closes and -200 opens.
		if (mFrontView.getTranslationX() > midWay) {
			closeCabinet();
		} else {
			openCabinet();
		}

	}

	public State getCurrentState() {
		return mCurrentState;
	}

	public void setSlideEnabled(boolean enabled) {
		// The cabinet closes before the flag is cleared because translateFront does nothing while
		// sliding is disabled.
		if (!enabled)
			setCurrentState(State.CLOSED);

		mIsSlideEnabled = enabled;
	}

	public boolean isSlideEnabled() {
		return mIsSlideEnabled;
	}

	protected void setCurrentState(State state) {

		if (mCurrentState == state)
			return;

		// Without a parent, only the state changes. With a parent and sliding enabled, OPEN and
		// CLOSED animate through setCabinetPercentage, whose translateFront first sets TRANSLATING
		// and notifies the listener. oldState is read after this switch, so opening from CLOSED
		// reports CLOSED to TRANSLATING and then TRANSLATING to OPEN, and the state reads OPEN
		// while the animation still runs.
		if (getParent() != null) {
			switch (state) {
				case TRANSLATING:
					getParent().requestDisallowInterceptTouchEvent(true);
					break;
				case CLOSED:
					setCabinetPercentage(0f, true);
					break;
				case OPEN:
					setCabinetPercentage(1f, true);
					break;
				default:
					break;
			}
		}

		// set the current state, and then inform our listener if there is one.
		State oldState = mCurrentState;
		mCurrentState = state;
		onStateChanged(oldState, mCurrentState);

	}

	protected void translateFront(float newX, float open, boolean animate) {

		if (!isSlideEnabled()) {
			return;
		}

		setCurrentState(State.TRANSLATING);
		if (animate) {
			animateToTranslation(newX, open);
		} else {

			mFrontView.setTranslationX(newX);
			onTranslate(open);
		}
	}

	protected ViewPropertyAnimator animateToTranslation(final float newX, final float open) {
		// Reports onTranslate only when the animation ends, with the target fraction rather than
		// intermediate ones.
		return mFrontView.animate()
				.setDuration(TRANSLATE_DURATION)
				.setInterpolator(getInterpolator())
				.translationX(newX)
				.setListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						onTranslate(open);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
	}

	protected float minTranslationX() {
		// If the rear view leaves room for the handle, translate by the rear view's width;
		// otherwise translate until only the handle stays visible.

		int leftWid = mRearView.getWidth();
		int rightWid = mFrontView.getWidth();

		// Example with a handle of 100: a rear of 300 and a front of 1000 leave 700, so the slide
		// is -300. A rear of 950 leaves only 50, so the slide is -900 and just the handle stays
		// visible. A zero-width rear returns -0.001 instead of 0, which keeps the division in
		// setCabinetTranslation finite.
		if ((rightWid - leftWid) > getHandleWidth()) {
			return leftWid == 0f ? -0.001f : -leftWid;
		}
		return -rightWid + getHandleWidth();
	}

	private boolean minXTooSmall() {
		float minX = minTranslationX();
		// A slide of under one pixel either way, including the -0.001 case, counts as no room, and
		// snapCabinet then closes.
		return -1f < minX && minX < 1f;
	}

	private void onTranslate(float percentOpen) {
		if (mListener != null)
			mListener.onTranslate(this, percentOpen);
	}

	protected void onStateChanged(State oldState, State newState) {
		if (mListener != null) {
			mListener.onStateChanged(this, oldState, newState);
		}
	}

	public Interpolator getInterpolator() {
		if (mInterpolator == null) {
			throw new IllegalStateException("Interpolator must be set");
		}
		return mInterpolator;
	}

	public void setInterpolator(Interpolator mInterpolator) {
		this.mInterpolator = mInterpolator;
	}

	public float getHandleWidth() {
		return mHandleWidth;
	}

	public void setHandleWidth(int mHandleWidth) {
		this.mHandleWidth = mHandleWidth;
	}

	public CabinetListener getListener() {
		return mListener;
	}

	public void setCabinetListener(CabinetListener mListener) {
		this.mListener = mListener;
	}

	public View getFrontView() {
		return mFrontView;
	}

	public void setFrontView(View mFrontView) {
		this.mFrontView = mFrontView;
	}

	public View getRearView() {
		return mRearView;
	}

	public void setRearView(View mRearView) {
		this.mRearView = mRearView;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// TOUCH LISTENER CODE
	// ////////////////////////////////////////////////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean a = mTouchListener.onTouch(this, event);
		// Claims each ACTION_DOWN so that the rest of the gesture is delivered here. While sliding
		// is disabled it returns false, but the listener still sees the event.
		a = a || event.getActionMasked() == MotionEvent.ACTION_DOWN;
		return mIsSlideEnabled && a;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With sliding enabled, every event is taken from the children while TRANSLATING.
		// Otherwise this view takes a down only on the front view of an open cabinet, an up or
		// cancel only when open and the down was on the front view, and a move once it passes the
		// touch slop. A closed cabinet resets the recorded down on up or cancel.
		boolean a = getCurrentState().equals(State.TRANSLATING);
		if (!a)
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					a = mTouchListener.handleDown(ev);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					switch (getCurrentState()) {
						case OPEN:
							a = mTouchListener.wasDownOnDrawer();
							break;
						case CLOSED:
							mTouchListener.handleReset();
							a = false;
							break;
						default:
							a = true;
							break;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					float deltaX = mTouchListener.calculateDelta(ev);
					a = 0 != deltaX;
					break;
				default:
					break;
			}
		return mIsSlideEnabled && a;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	protected class FrontTouchListener implements OnTouchListener {

		// instance variables that can be reused
		private int mSwipeSlop = -1;

		/**
		 * Front translation and x position at the gesture's first down; each move is measured from
		 * these.
		 */
		private float mDownTranslation, mDownX;

		/**
		 * Set by the first down and cleared by handleReset, so repeated downs before a reset keep
		 * the original baseline.
		 */
		private boolean mPressed = false;

		private int getSwipeSlop() {
			if (mSwipeSlop < 0) {
				mSwipeSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			}
			return mSwipeSlop;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			boolean isConsumed = false;

			final int action = event.getActionMasked();

			switch (action) {
				case MotionEvent.ACTION_DOWN:
					isConsumed = handleDown(event);
					break;
				// Releasing a drag snaps to the nearer end, and a tap on the front view of an open
				// cabinet closes it. Either way the baseline is reset and the up is consumed.
				case MotionEvent.ACTION_UP:

					switch (getCurrentState()) {
						case TRANSLATING:
							// Can only lose this event if we were sliding around
							snapCabinet();
							break;
						case OPEN:
							// Only if they touched the drawer
							if (wasDownOnDrawer()) {
								closeCabinet();
							}
							break;
						default:
							break;
					}
					handleReset();
					isConsumed = true;
					break;
				case MotionEvent.ACTION_CANCEL:
					snapCabinet();
					handleReset();
					isConsumed = true;
					break;
				case MotionEvent.ACTION_MOVE: {

					float currentTranslationX = mFrontView.getTranslationX();
					float newX;
					float deltaX = calculateDelta(event);

					if (deltaX != 0) {
						// Moves relative to the down baseline and is clamped at 0, so the front
						// view never slides right of closed. The unanimated update sets
						// TRANSLATING.
						newX = mDownTranslation + deltaX;

						// do not allow the drag past zero point.
						if (newX > 0)
							newX = 0;

						setCabinetTranslation(newX, false);
						// Consume the event
						isConsumed = true;

					}
					break;
				}
				default:
					break;

			}

			return isConsumed;
		}

		protected void handleReset() {
			mPressed = false;
			mDownX = -1f;
			mDownTranslation = 0f;
		}

		protected boolean handleDown(MotionEvent event) {

			if (!mPressed) {
				mPressed = true;
				mDownX = event.getX();
				mDownTranslation = mFrontView.getTranslationX();

			}
			// Only a down on the front view of an open cabinet counts as handled, which lets
			// onInterceptTouchEvent take it from the children.
			return State.OPEN.equals(getCurrentState()) && wasDownOnDrawer();
		}

		private float calculateDelta(MotionEvent event) {
			float result = event.getX() - mDownX;
			int delta = (int) result;

			// Until dragging begins, moves under the slop count as none. For example, with a slop
			// of 8 and a down at x 100, x 105 gives 0 and x 120 gives 20. Fractions are truncated
			// toward zero.
			if (getCurrentState() != State.TRANSLATING && Math.abs(delta) < getSwipeSlop()) {
				return 0;
			}
			return delta;
		}

		// Only perform a When Open click when the down click landed
		// on the drawer
		public boolean wasDownOnDrawer() {
			// The visible right edge is the layout right plus the negative translation: right 1000
			// with translation -300 puts the edge at 700, so a down at 650 counts.
			int wid = mFrontView.getRight();
			float trans = mFrontView.getTranslationX();

			// was the down event on the front view?
			return mDownX < (wid + trans);
		}

	}

	public static enum State {
		OPEN, CLOSED, TRANSLATING
	}

}
