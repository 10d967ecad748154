/*
 * Shows the spinner, fetches suggestions on a background thread, then posts the result back to the
 * main handler. There the spinner is hidden and the list is shown, or both are hidden if the
 * request failed. The view is only touched on the main thread.
 */
package com.weldero.app.search.presenter;

import android.content.Context;

import com.weldero.api.v2.model.SuggestionList;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.search.view.SearchComponentsListView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrSearchManager;

import javax.inject.Inject;

/**
 * Loads the suggestions shown above the category list: the default ones, or those of one
 * category. The spinner shows while the request runs; a failed request hides the suggestions.
 */
public class SearchComponentsListPresenter extends ViewPresenter<SearchComponentsListView> {
    /**
     * Passed to RunnableCatcher so failed suggestion requests are logged.
     */
    private static final AndroidLogger Log = AndroidLogger.get(SearchComponentsListPresenter.class);

    /**
     * Its request methods are called on the background thread and return the suggestions directly.
     */
    @Inject
    protected SrSearchManager mSearchManager;

    @Inject
    public SearchComponentsListPresenter(Context context) {
        super(context);
    }

    public void requestSuggestionsAsync() {
        // null selects the default-suggestions request.
        requestSuggestionsAsync(null);
    }

    /**
     * A null category asks for the default suggestions.
     */
    public void requestSuggestionsAsync(final String categoryId) {
        // Runs on the calling thread before the background work starts, so the spinner is up
        // before the request goes out.
        getView().showLoadingSuggestions();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                final SuggestionList suggestions = categoryId == null
                        ? mSearchManager.requestDefaultSuggestions()
                        : mSearchManager.requestSuggestions(categoryId);
                // The request finished off the main thread, so the view update is posted to the
                // main handler.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoadingSuggestions();
                        getView().showSuggestions(suggestions);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The catcher's own failure handling runs first; the view is then reset on the
                // main thread.
                super.onFailure(tr);
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoadingSuggestions();
                        // Hides the list as well as the spinner, so a failed request leaves no
                        // suggestions from an earlier request on screen.
                        getView().hideSuggestions();
                    }
                });
            }
        });
    }
}
