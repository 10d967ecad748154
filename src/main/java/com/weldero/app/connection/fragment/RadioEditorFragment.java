/*
 * Lists the values of one category as rows the user can pick from, under a header that names the
 * category. The category id travels in the fragment arguments. onViewCreated asks the
 * RadioEditorController to build an editor for that id, then shows the editor's elements through
 * EditorListAdapter. Row clicks go straight to the controller, which is the list's item click
 * listener. The controller is created in onCreate, so it exists before the view is built.
 */
package com.weldero.app.connection.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.weldero.api.v2.model.category.SrCategoryEditor;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.R;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.connection.controller.RadioEditorController;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.element.view.SrElementView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrTextUtil;

import org.jetbrains.annotations.Nullable;

public class RadioEditorFragment extends SrFragment
  implements HasController<RadioEditorController>, ConnectionScreen
{
  private static final AndroidLogger Log = AndroidLogger.get(RadioEditorFragment.class);
  private View mHeaderView;
  private RadioEditorController mController;
  private static final CharSequence EDITOR_PRE_TEXT = "Select the ";
  private static final CharSequence EDITOR_POST_TEXT = " you want to add to your search.";

  @InjectView(android.R.id.list)
  protected ListView mListView;

  /**
   * The id is stored in the argument bundle under category_id, where getCategoryId reads it back,
   * so it survives re-creation of the fragment.
   */
  public static RadioEditorFragment newInstance(String categoryId)
  {
    RadioEditorFragment fragment = new RadioEditorFragment();
    Bundle args = new Bundle();
    args.putString("category_id", categoryId);
    fragment.setArguments(args);
    return fragment;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setController(new RadioEditorController(this));
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent because the ListView adds it as a header later.
    this.mHeaderView = inflater.inflate(R.layout.conn_view_editor_header, null);
    return inflater.inflate(R.layout.core_frag_list, container, false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    String categoryId = getCategoryId();
    // createEditor must run before getEditor below, which supplies the adapter's data.
    this.mController.createEditor(categoryId);
    // Places the category label, made orange, between EDITOR_PRE_TEXT and EDITOR_POST_TEXT.
    SpannableStringBuilder headerText = new SpannableStringBuilder();
    headerText.append(EDITOR_PRE_TEXT);
    headerText.append(SrTextUtil.makeOrange(this.mController.getCategoryModel(categoryId).getLabel()));
    headerText.append(EDITOR_POST_TEXT);
    ((TextView)this.mHeaderView.findViewById(R.id.label)).setText(headerText);
    EditorListAdapter adapter = new EditorListAdapter(this.mController.getEditor());
    // The header is added before setAdapter, which older ListView versions require, and it is made
    // non-selectable. It takes list position 0, so the click positions the controller receives are
    // one higher than the adapter's positions.
    this.mListView.addHeaderView(this.mHeaderView, null, false);
    this.mListView.setAdapter(adapter);
    this.mListView.setOnItemClickListener(this.mController);
  }

  public String getCategoryId()
  {
    return getArguments().getString("category_id");
  }

  public void setController(RadioEditorController controller)
  {
    this.mController = controller;
  }

  public ListView getListView()
  {
    return this.mListView;
  }

  public EditConnectionActivity getEditConnectionActivity()
  {
    return (EditConnectionActivity)getActivity();
  }

  /**
   * Adapter over the editor's element list. It reads getElements() on every call rather than
   * caching the list.
   */
  public class EditorListAdapter extends BaseAdapter
  {
    private SrCategoryEditor.Radio mEditor;

    protected EditorListAdapter(SrCategoryEditor.Radio editor)
    {
      this.mEditor = editor;
    }

    public int getCount()
    {
      return this.mEditor.getElements().size();
    }

    public SrCategoryValue getItem(int position)
    {
      return (SrCategoryValue)this.mEditor.getElements().get(position);
    }

    public long getItemId(int position)
    {
      // Row ids are the hash codes of each value's id object.
      return ((SrCategoryValue)this.mEditor.getElements().get(position)).getId().hashCode();
    }

    @Nullable
    public View getView(int position, View convertView, ViewGroup parent)
    {
      SrElementView elementView;
      // A recycled row is reused, and only its label and image are rebound. A new row is inflated
      // from conn_view_editor_value and cast to SrElementView.
      if (convertView == null)
        elementView = (SrElementView)LayoutInflater.from(RadioEditorFragment.this.getActivity()).inflate(R.layout.conn_view_editor_value, parent, false);
      else
        elementView = (SrElementView)convertView;
      SrCategoryValue categoryValue = getItem(position);
      elementView.setLabel(categoryValue.getLabel());
      elementView.setImage(categoryValue.getImage(), 0, 0);
      return elementView;
    }
  }
}
