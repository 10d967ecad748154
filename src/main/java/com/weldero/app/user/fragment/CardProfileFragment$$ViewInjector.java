/*
 * Binds CardProfileFragment's six views: the public and anonymous privacy cards, their two
 * permission editors, and the two containers for each side. Each lookup runs after the SrFragment
 * binding and uses findRequiredView, so an id missing from the layout fails with the quoted field
 * name. Each result is then cast to the field's type. reset nulls all six fields after the
 * parent's reset, so the fragment drops its view references.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class CardProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.CardProfileFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // A view of the wrong class for its field fails at the cast with a ClassCastException, not
    // inside findRequiredView.
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_card_public_card, "field 'mPublicCard'");
    target.mPublicCard = (com.weldero.app.user.view.UserPrivacyCardView) view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_card_anonymous_card, "field 'mAnonymousCard'");
    target.mAnonymousCard = (com.weldero.app.user.view.UserPrivacyCardView) view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_card_edit_card_public, "field 'mEditPublicPermissionsView'");
    target.mEditPublicPermissionsView = (com.weldero.app.user.view.PermissionsEditorContainer) view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_card_edit_card_anonymous, "field 'mEditAnonymousPermissionsView'");
    target.mEditAnonymousPermissionsView = (com.weldero.app.user.view.PermissionsEditorContainer) view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_card_public_container, "field 'mPublicContainer'");
    target.mPublicContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_card_anonymous_container, "field 'mAnonymousContainer'");
    target.mAnonymousContainer = (android.view.ViewGroup) view;
  }

  public static void reset(com.weldero.app.user.fragment.CardProfileFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mPublicCard = null;
    target.mAnonymousCard = null;
    target.mEditPublicPermissionsView = null;
    target.mEditAnonymousPermissionsView = null;
    target.mPublicContainer = null;
    target.mAnonymousContainer = null;
  }
}
