/*
 * Abstract binding for the fragment_community_home layout: it exposes 28 of the layout's views as
 * non-null final fields and one bindable ThemeColorSet. A subclass constructor receives the views
 * already looked up and passes them to the protected constructor in the declared order, which
 * fixes each reference for the binding's lifetime. The static inflate and bind methods create or
 * attach an instance for this layout id, using the default DataBindingComponent unless one is
 * given. How the theme reaches the views is left to the subclass through setColorTheme.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class FragmentCommunityHomeBinding extends ViewDataBinding {
	// Nullable variables
	@Bindable
	protected ThemeColorSet mColorTheme;

	@NonNull
	public final TextView buttonViewLeaderboarder;
	/**
	 * The contact, FAQ and forum entries each have a CardView, ConstraintLayout, FrameLayout,
	 * background ImageView, TintableImageView icon, title and description field; adding a view to
	 * one of these groups needs a matching field, constructor parameter and assignment.
	 */
	@NonNull
	public final CardView cardViewContact;
	@NonNull
	public final CardView cardViewFaq;
	@NonNull
	public final CardView cardViewForum;
	@NonNull
	public final CardView cardViewLeader;
	/**
	 * These fields use the name constrainLayout and three of the FrameLayout fields use
	 * framLayout, and callers must use these exact spellings.
	 */
	@NonNull
	public final ConstraintLayout constrainLayoutContact;
	@NonNull
	public final ConstraintLayout constrainLayoutFaq;
	@NonNull
	public final ConstraintLayout constrainLayoutForum;
	@NonNull
	public final FrameLayout fragmentImage;
	@NonNull
	public final FrameLayout framLayoutContact;
	@NonNull
	public final FrameLayout framLayoutFaq;
	@NonNull
	public final FrameLayout framLayoutForum;
	@NonNull
	public final FrameLayout frameLayoutCongratulation;
	@NonNull
	public final ImageView imageLogo;
	@NonNull
	public final ImageView imageViewBackgroundContact;
	@NonNull
	public final ImageView imageViewBackgroundFaq;
	@NonNull
	public final ImageView imageViewBackgroundForum;
	/**
	 * The icons are typed as TintableImageView rather than ImageView, so callers can use that
	 * widget's own methods without casting.
	 */
	@NonNull
	public final TintableImageView imageViewIconContact;
	@NonNull
	public final TintableImageView imageViewIconFaq;
	@NonNull
	public final TintableImageView imageViewIconForum;
	/**
	 * The binding only holds this reference; a RecyclerView shows no rows until an adapter and a
	 * layout manager are set on it.
	 */
	@NonNull
	public final RecyclerView listLeaderboard;
	@NonNull
	public final TextView textViewDescriptionContact;
	@NonNull
	public final TextView textViewDescriptionFaq;
	@NonNull
	public final TextView textViewDescriptionForum;
	@NonNull
	public final TextView textViewTitleContact;
	@NonNull
	public final TextView textViewTitleFaq;
	@NonNull
	public final TextView textViewTitleForum;
	@NonNull
	public final TextView tvName;

	/**
	 * Returns the stored theme, or null before any value has been set.
	 */
	public ThemeColorSet getColorTheme() {
		return this.mColorTheme;
	}

	/**
	 * The parameters must match the field order; runs of the same type, such as the six
	 * consecutive TextViews at the end, mean a swapped argument still compiles but points a field
	 * at the wrong view.
	 */
	protected FragmentCommunityHomeBinding(Object bindingComponent, View root, int localFieldCount
		, TextView buttonViewLeaderboarder
		, CardView cardViewContact
		, CardView cardViewFaq
		, CardView cardViewForum
		, CardView cardViewLeader
		, ConstraintLayout constrainLayoutContact
		, ConstraintLayout constrainLayoutFaq
		, ConstraintLayout constrainLayoutForum
		, FrameLayout fragmentImage
		, FrameLayout framLayoutContact
		, FrameLayout framLayoutFaq
		, FrameLayout framLayoutForum
		, FrameLayout frameLayoutCongratulation
		, ImageView imageLogo
		, ImageView imageViewBackgroundContact
		, ImageView imageViewBackgroundFaq
		, ImageView imageViewBackgroundForum
		, TintableImageView imageViewIconContact
		, TintableImageView imageViewIconFaq
		, TintableImageView imageViewIconForum
		, RecyclerView listLeaderboard
		, TextView textViewDescriptionContact
		, TextView textViewDescriptionFaq
		, TextView textViewDescriptionForum
		, TextView textViewTitleContact
		, TextView textViewTitleFaq
		, TextView textViewTitleForum
		, TextView tvName
		) {
		// localFieldCount is passed to ViewDataBinding to size its tracking of observable fields.
		super(bindingComponent, root, localFieldCount);
		this.buttonViewLeaderboarder = buttonViewLeaderboarder;
		this.cardViewContact = cardViewContact;
		this.cardViewFaq = cardViewFaq;
		this.cardViewForum = cardViewForum;
		this.cardViewLeader = cardViewLeader;
		this.constrainLayoutContact = constrainLayoutContact;
		this.constrainLayoutFaq = constrainLayoutFaq;
		this.constrainLayoutForum = constrainLayoutForum;
		this.fragmentImage = fragmentImage;
		this.framLayoutContact = framLayoutContact;
		this.framLayoutFaq = framLayoutFaq;
		this.framLayoutForum = framLayoutForum;
		this.frameLayoutCongratulation = frameLayoutCongratulation;
		this.imageLogo = imageLogo;
		this.imageViewBackgroundContact = imageViewBackgroundContact;
		this.imageViewBackgroundFaq = imageViewBackgroundFaq;
		this.imageViewBackgroundForum = imageViewBackgroundForum;
		this.imageViewIconContact = imageViewIconContact;
		this.imageViewIconFaq = imageViewIconFaq;
		this.imageViewIconForum = imageViewIconForum;
		this.listLeaderboard = listLeaderboard;
		this.textViewDescriptionContact = textViewDescriptionContact;
		this.textViewDescriptionFaq = textViewDescriptionFaq;
		this.textViewDescriptionForum = textViewDescriptionForum;
		this.textViewTitleContact = textViewTitleContact;
		this.textViewTitleFaq = textViewTitleFaq;
		this.textViewTitleForum = textViewTitleForum;
		this.tvName = tvName;
	}

	/**
	 * Each subclass decides whether storing the theme also schedules a rebind.
	 */
	public abstract void setColorTheme(@Nullable ThemeColorSet ColorTheme);

	@NonNull
	public static FragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the app-wide default component, which is null unless one has been set.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This method receives DataBindingComponent instance as type Object instead of 
	 * type DataBindingComponent.
	 * @Deprecated Use {@link inflate(LayoutInflater, ViewGroup, boolean)} instead.
	 */
	@Deprecated
	@NonNull
	public static FragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The view is added to root only when attachToRoot is true; the cast assumes that this
		// layout id maps to this binding type.
		return (FragmentCommunityHomeBinding)ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_community_home, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater) {
		// Creates the view without a parent, using the default component.
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This method receives DataBindingComponent instance as type Object instead of 
	 * type DataBindingComponent.
	 * @Deprecated Use {@link inflate(LayoutInflater)} instead.
	 */
	@Deprecated
	@NonNull
	public static FragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// A null parent and false leave the view detached, so the caller must attach it.
		return (FragmentCommunityHomeBinding)ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_community_home, null, false, bindingComponent);
	}
	public static FragmentCommunityHomeBinding bind(@NonNull  View view) {
		// Wraps a view that already exists instead of inflating a new one.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This method receives DataBindingComponent instance as type Object instead of 
	 * type DataBindingComponent.
	 * @Deprecated to {@link bind(View)} instead.
	 */
	@Deprecated
	public static FragmentCommunityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The cast holds only when the view was inflated from fragment_community_home.
		return (FragmentCommunityHomeBinding)bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_community_home);
	}
}
