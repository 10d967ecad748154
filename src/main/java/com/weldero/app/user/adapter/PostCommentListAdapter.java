/*
 * Shows post comments held in memory, one PostCommentRowView per comment. The list starts empty.
 * setPostComments stores the caller's list object itself, or a new empty list for null, and
 * getPostComments returns that same list.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.api.v1.model.PostComment;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.user.view.PostCommentRowView;

import java.util.ArrayList;
import java.util.List;

public class PostCommentListAdapter extends SrBaseAdapter
{
	protected List<PostComment> mPostComments;
	
	public PostCommentListAdapter(Context context)
	{
		super(context);
		
		mPostComments = new ArrayList<PostComment>();
	}
	
	@Override
	public int getCount()
	{
		// The constructor and setter never leave the list null, so this returns 0 only for an
		// empty list. isEmpty and getItem use the list without a null check.
		return mPostComments == null ? 0 : mPostComments.size();
	}
	
	@Override
	public PostComment getItem(int position)
	{
		return mPostComments.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// The id is the position, so it does not stay with a comment when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PostCommentRowView view;
		if (convertView != null && convertView instanceof PostCommentRowView)
		{
			view = (PostCommentRowView)convertView;
		}
		else
		{
			// The layout is inflated without a parent ViewGroup.
			view = (PostCommentRowView)LayoutInflater.from(mContext).inflate(R.layout.post_comment_row, null);
		}
		PostComment comment = getItem(position);
		view.showComment(comment);
		return view;
	}
	
	public List<PostComment> getPostComments()
	{
		return mPostComments;
	}
	
	public void setPostComments(List<PostComment> postComments)
	{
		// A null argument becomes an empty list, so getItem, getCount and isEmpty still work.
		if (postComments == null)
		{
			mPostComments = new ArrayList<PostComment>();
		}
		else
		{
			mPostComments = postComments;
		}
	}

	@Override
	public boolean isEmpty()
	{
		return mPostComments.isEmpty();
	}
}
