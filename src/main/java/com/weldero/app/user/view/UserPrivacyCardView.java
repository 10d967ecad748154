/*
 * Narrows the user card so that each personal field shows only when the user's privacy settings
 * allow it at the current privacy level. Each field getter asks permitted with its Permission.
 * permitted reads the settings from the detail model and defers to DbUserDetailModel.permitted,
 * and a blocked field returns null. The name is handled on its own: it depends only on whether the
 * privacy is ANONYMOUS. setPrivacy supplies the level that these checks use.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.data.model.DbUserDetailModel;

public class UserPrivacyCardView extends UserCardView{


	protected Privacy mPrivacy;

    //==============================================================================
    // Constructors and Loading
    //==============================================================================


	public UserPrivacyCardView(Context context) {
		super(context);
	}

	public UserPrivacyCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserPrivacyCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    //==============================================================================
    // User Info
    //==============================================================================

    @Override
    protected Integer getAge() {
        if (permitted(SrPrivacySetting.Permission.AGE)){
            return super.getAge();
        }
        return null;
    }

	@Override
	protected String getImage() {
        if (permitted(SrPrivacySetting.Permission.PHOTO)){
            return super.getImage();
        }
        return null;
	}
    @Override
    protected Gender getGender() {
        if (permitted(SrPrivacySetting.Permission.GENDER)) {
            return super.getGender();
        } else {
            return null;
        }
    };
    @Override
    protected String getJobTitle() {
        if (permitted(SrPrivacySetting.Permission.JOB)) {
            return super.getJobTitle();
        }
        return null;
    };

    @Override
    protected String getEmployer() {
        // Employer shares the JOB permission with the job title, so the two show or hide together.
        if (permitted(SrPrivacySetting.Permission.JOB)) {
            return super.getEmployer();
        }
        return null;
    };

    @Override
    protected String getName() {
		// Privacy settings are not consulted here. Any level other than ANONYMOUS, null included,
		// shows the real name, and a missing model falls back to sAnonymousLabel.
		if (mModel != null && Privacy.ANONYMOUS != mPrivacy){
			return mModel.getName();
		} else {
		return sAnonymousLabel;
		}
    };

	@Override
	protected int getNameColorRes() {
		// A fixed default text color, whatever the privacy level.
		return R.color.sr_text_default;
	}

    public Privacy getPrivacy() {
        return mPrivacy;
    }

    public void setPrivacy(Privacy privacy ) {
        mPrivacy = privacy;
    }

    public DbUserDetailModel getDetailModel(){
        // Casts the inherited model, so the card must be given a DbUserDetailModel or this throws
        // ClassCastException.
        return (DbUserDetailModel) getModel();
    }

    private Boolean permitted(SrPrivacySetting.Permission permission) {
        SrPrivacySetting privacySetting = getPrivacySettings();
        // Without settings nothing is permitted, so age, photo, gender, job title and employer all
        // come back null.
        if (privacySetting == null) {
            return false;
        } else {
            return DbUserDetailModel.permitted(privacySetting, mPrivacy, permission);
        }
    }

    private SrPrivacySetting getPrivacySettings() {
        DbUserDetailModel detailModel = getDetailModel();
        if (detailModel == null) {
            return null;
        } else {
            return detailModel.getSrUser().getPrivacyDetails();
        }
    }

    public TextView getEmployerView() {
        return mEmployerView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }


}
