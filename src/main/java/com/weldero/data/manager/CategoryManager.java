/*
 * Maps server category definitions to drawable icons and display order, and syncs the category
 * list into the local database. Static tables are built once when the class loads: SECTION_ORDER
 * fixes the section sequence, and the static block fills CATEGORY_ORDER with each section's
 * definition order. syncCategories fetches sections through the message processor inherited from
 * AbstractSrManager, flattens them into DbCategoryData rows with one shared ordinal counter,
 * replaces every stored row, and then signals that the CATEGORY resource changed.
 * requestCategorySections performs the same request but returns the response without storing it.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.element.SrElementSection;
import com.weldero.api.v2.endpoint.categories.CategoriesRequest;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryDao;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.model.DbCategoryModel;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CategoryManager extends AbstractSrManager {

  /**
   * The logger is shared by all instances and static helpers, and it is also handed to the base
   * class through log().
   */
  private static final AndroidLogger Log = AndroidLogger.get(CategoryManager.class);

  // Id of the fake category child (First/Last Name) generated client side
  public static final String FAKE_NAME_CATEGORY_ID = "696969";

  /**
   * Label given to the client-made category that syncCategories places first in the "Basic Info"
   * section.
   */
  public static final String FAKE_NAME_CATEGORY_LABEL = "First/Last Name";

  // Id of the 'Basic Info' category section
  public static final String BASIC_INFO_ID = "10";

  // Order of the sections and of the definitions within each section
  public final static SrCategory.Section[] SECTION_ORDER = new SrCategory.Section[] {SrCategory.Section.BACKGROUND, SrCategory.Section.WORK, SrCategory.Section.EDUCATION, SrCategory.Section.RELATIONSHIPS, SrCategory.Section.GROUPS, SrCategory.Section.INTERESTS, SrCategory.Section.CTIA};
  /**
   * Public and mutable, and filled only by the static block below; a section gets an entry only if
   * the switch there assigns it a definition list.
   */
  public final static Map<SrCategory.Section, SrCategory.Definition[]> CATEGORY_ORDER = new HashMap<SrCategory.Section, SrCategory.Definition[]>();

  /**
   * BACKGROUND is shown as "Basic Info"; every other section shows its own label field unchanged.
   */
  public static String getSectionLabel(SrCategory.Section section) {
    switch (section) {
      case BACKGROUND:
        return "Basic Info";
      default:
        return section.label;
    }

  }

  /**
   * A null id is passed through unchanged, while a non-numeric id such as "abc" makes
   * Integer.valueOf throw, is logged, and then takes the null path, so the caller gets 0.
   */
  public static int iconByCategory(String categoryId) {
    try {
      return iconByCategory(categoryId == null ? null : Integer.valueOf(categoryId));
    } catch (final NumberFormatException e) {
      Log.wtf(e, "Bad category id %s", categoryId);
      return iconByCategory((Integer) null);
    }
  }

  /**
   * Returns 0 when the id is null or Definition.from finds no match; any known definition always
   * yields a drawable, with icon_everyone as the fallback for definitions not listed below.
   */
  public static int iconByCategory(final Integer categoryId) {
    if (categoryId == null) {
      Log.w("No category id supplied");
    } else {
      final SrCategory.Definition def = SrCategory.Definition.from(categoryId);
      if (def != null) {
        switch (def) {
          case ABOUT_ME:
            return R.drawable.icon_everyone;
          case ACTIVITIES:
            return R.drawable.icons_activities;
          case ACTIVITIES_INTERESTS:
            return R.drawable.icons_activities;
          case AGE:
            return R.drawable.icons_age;
          case AGE_GROUP:
            return R.drawable.icon_group;
          case ARTS_ENTERTAINMENT:
            return R.drawable.icon_everyone;
          case BASIC_INFO:
            return R.drawable.icon_everyone;
          case BIRTHDAY:
            return R.drawable.icons_birthday;
          case BOOKS:
            return R.drawable.icons_books;
          case COURSES:
            return R.drawable.icon_everyone;
          case COLLEGE:
            return R.drawable.icons_college;
          case CONFERENCE:
            return R.drawable.icons_conferences;
          case COUNTRY:
            return R.drawable.icon_allpeople;
          case CURRENT_CITY:
            return R.drawable.icons_currentcity;
          case CURRENT_JOB:
            return R.drawable.icons_jobtitle;
          case DEGREE_CERT:
            return R.drawable.icons_degreecertificate;
          case EDUCATION:
            return R.drawable.icon_education;
          case EMPLOYER:
            return R.drawable.icons_employer;
          case EXPERTISE:
            return R.drawable.icon_expertise;
          case FACEBOOK_GROUPS:
            return R.drawable.icon_facebook_group;
          case FAVORITE_ATHLETES:
            return R.drawable.icons_athletes;
          case FAVORITE_SPORTS:
            return R.drawable.icon_sports;
          case FAVORITE_TEAMS:
            return R.drawable.icon_sports_teams;
          case FETISH:
            return R.drawable.icon_everyone;
          case FRAT_SORORITY:
            return R.drawable.icons_fraternity;
          case GAMES:
            return R.drawable.icon_games;
          case GENDER:
            return R.drawable.icons_gender;
          case GROUPS:
            return R.drawable.icon_groups;
          case HIGH_SCHOOL:
            return R.drawable.icons_highschool;
          case HOMETOWN:
            return R.drawable.icons_hometown;
          case INDUSTRY:
            return R.drawable.icon_industry;
          case INSPIRATIONAL_PEOPLE:
            return R.drawable.icons_inspirationalpeople;
          case INTERESTED_IN:
            return R.drawable.icon_interested_in;
          case INTERESTS:
            return R.drawable.icons_interests;
          case JOB_TITLE:
            return R.drawable.icon_job_title;
          case LANGUAGES:
            return R.drawable.icons_languages;
          case LOOKING_FOR:
            return R.drawable.icon_looking_for;
          case MOVIES:
            return R.drawable.icon_movies;
          case MUSIC:
            return R.drawable.icons_music;
          case ORGANIZATIONS:
            return R.drawable.icons_organizationclub;
          case PHILOSOPHY:
            return R.drawable.icon_everyone;
          case POLITICAL_VIEWS:
            return R.drawable.icons_politicalviews;
          case PRIVATE_GROUP:
            return R.drawable.icon_private_group;
          case PROJECTS:
            return R.drawable.icon_everyone;
          case QUOTATIONS:
            return R.drawable.icons_quotation;
          case RELATIONSHIP_STATUS:
            return R.drawable.icon_relationship_status;
          case RELATIONSHIPS:
            return R.drawable.icon_relationships;
          case RELIGION:
            return R.drawable.icons_religion;
          case SEXUAL_ORIENTATION:
            return R.drawable.icon_sexual_orientation;
          case SOCIAL_NETWORKS:
            return R.drawable.icon_social;
          case SPORTS:
            return R.drawable.icon_sports;
          case SPORTS_TEAMS:
            return R.drawable.icon_sports_teams;
          case TELEVISION:
            return R.drawable.icon_television;
          case WORK:
            return R.drawable.icon_work;
          case YEAR_GRADUATED:
            return R.drawable.icons_degreecertificate;
          case CTIA_ALL_MEMBERS:
            return R.drawable.icon_allpeople;
          case CTIA_INTERESTS:
            return R.drawable.icon_topicsareyouinterestedin;
          case CTIA_EXPERT:
            return R.drawable.icon_topicsyoucanhelpwith;
          case CTIA_JOB_FUNCTION:
            return R.drawable.icon_ctia_job_function;
          case CTIA_JOB_TITLE:
            return R.drawable.icon_job_title_classification;
          case CTIA_JOB_ATTENDING:
            return R.drawable.icon_attendingin2015;
          default:
            // Definitions missing from this switch are logged but still get the generic icon
            // instead of 0, so adding a new definition does not break callers.
            Log.wtf("Unconfigured definition: [%d] %s", def.id, def.toString());
            return R.drawable.icon_everyone;
        }
      }
    }
    // Reached only for a null id or an id with no matching definition; callers must treat 0 as "no
    // icon".
    return 0;
  }

  static {
    // Only the seven sections in SECTION_ORDER are visited, so any other section never gets an
    // entry in CATEGORY_ORDER.
    for (final SrCategory.Section section : SECTION_ORDER) {
      SrCategory.Definition[] defOrder = null;
      switch (section) {
        case BACKGROUND:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.BASIC_INFO, SrCategory.Definition.CURRENT_CITY, SrCategory.Definition.HOMETOWN, SrCategory.Definition.GENDER, SrCategory.Definition.BIRTHDAY,
              SrCategory.Definition.LANGUAGES, SrCategory.Definition.RELIGION, SrCategory.Definition.POLITICAL_VIEWS, SrCategory.Definition.AGE, SrCategory.Definition.AGE_GROUP };
          break;
        case WORK:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.EMPLOYER, SrCategory.Definition.INDUSTRY, SrCategory.Definition.PROJECTS, SrCategory.Definition.JOB_TITLE };
          break;
        case EDUCATION:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.HIGH_SCHOOL, SrCategory.Definition.COLLEGE, SrCategory.Definition.COURSES, SrCategory.Definition.EXPERTISE, SrCategory.Definition.YEAR_GRADUATED };
          break;
        case GROUPS:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.SPORTS_TEAMS, SrCategory.Definition.CONFERENCE, SrCategory.Definition.SOCIAL_NETWORKS, SrCategory.Definition.PRIVATE_GROUP,
              SrCategory.Definition.FRAT_SORORITY, SrCategory.Definition.FACEBOOK_GROUPS, SrCategory.Definition.GROUPS, SrCategory.Definition.ORGANIZATIONS };
          break;
        case INTERESTS:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.ARTS_ENTERTAINMENT, SrCategory.Definition.SPORTS, SrCategory.Definition.PHILOSOPHY, SrCategory.Definition.ACTIVITIES_INTERESTS,
              SrCategory.Definition.INSPIRATIONAL_PEOPLE, SrCategory.Definition.QUOTATIONS, SrCategory.Definition.MUSIC, SrCategory.Definition.BOOKS, SrCategory.Definition.MOVIES,
              SrCategory.Definition.TELEVISION, SrCategory.Definition.GAMES, SrCategory.Definition.FAVORITE_SPORTS, SrCategory.Definition.FAVORITE_TEAMS, SrCategory.Definition.FAVORITE_ATHLETES,
              SrCategory.Definition.ACTIVITIES, SrCategory.Definition.INTERESTS };
          break;
        case RELATIONSHIPS:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.RELATIONSHIPS, SrCategory.Definition.RELATIONSHIP_STATUS, SrCategory.Definition.LOOKING_FOR, SrCategory.Definition.FETISH,
              SrCategory.Definition.INTERESTED_IN, SrCategory.Definition.SEXUAL_ORIENTATION };
          break;
        case CTIA:
          defOrder = new SrCategory.Definition[] { SrCategory.Definition.CTIA_ALL_MEMBERS, SrCategory.Definition.CTIA_INTERESTS, SrCategory.Definition.CTIA_EXPERT, SrCategory.Definition.CTIA_JOB_TITLE,
              SrCategory.Definition.CTIA_JOB_FUNCTION, SrCategory.Definition.CTIA_JOB_ATTENDING, };
          break;
        default:
          Log.wtf("Unconfigured section %s", section.toString());
          break;
      }
      // Sections that hit the default branch are skipped, so the map never holds a null array.
      if (defOrder != null) {
        CATEGORY_ORDER.put(section, defOrder);
      }
    }
  }

  private SimpleCursorLoaderCallbacks.SimpleCursorParser categoryParser;

  /**
   * Every dependency is passed straight to AbstractSrManager; the injected loginManager and
   * daoMaster fields used below belong to that base class.
   */
  @Inject
  public CategoryManager(final Context context, final DaoMaster daoMaster, final Gson gson, final AndroidMessageProcessor messageProcessor, final SrLoginManager loginManager) {
    super(context, daoMaster, gson, messageProcessor, loginManager);
  }

  /**
   * Lets the base class write its log output under this class's logger.
   */
  @Override
  protected AndroidLogger log() {
    return Log;
  }

  /**
   * Retrieves the categories using the user's config and replaces the stored ones with them.
   * 
   * @throws SrMessageProcessingException
   */
  public void syncCategories() throws SrMessageProcessingException {
    // The request is built from the current login config, so a sync reflects the categories
    // available to that configuration.
    final CategoriesRequest.List req = new CategoriesRequest.List(loginManager.getConfig());
    final CategoriesRequest.List.Response catSections = getMessageProcessor().processMessage(req);

    // On a null response nothing is deleted or notified, and the stored categories stay as they
    // were.
    if (catSections == null) {
      Log.wtf("Null response from categories request");
    } else {
      // All rows from one sync share a single timestamp, which marks them as one generation.
      final long updateTimestamp = System.currentTimeMillis();
      // Shared ordinal for sections and their categories
      int ordinal = 0;

      final List<DbCategoryData> catData = new ArrayList<DbCategoryData>();
      // Sections whose element list is null are skipped entirely, with no section row and no
      // categories, and they also consume no ordinal.
      for (final SrElementSection<SrCategory, ?> section : catSections) {
        final List<SrCategory> categories = section.getElements();

        // Adds a fake category child (First/Last Name) at the top of the 'Basic Info' section
        if (categories != null && section.getLabel().equals("Basic Info")) {
          // The fake entry is matched by section label rather than id, and it is inserted into the
          // list returned by getElements, so it receives the section's first category ordinal.
          final SrCategory fakeCategory = new SrCategory();
          fakeCategory.setId(FAKE_NAME_CATEGORY_ID);
          fakeCategory.setLabel(FAKE_NAME_CATEGORY_LABEL);
          categories.add(0, fakeCategory);
        }

        if (categories != null) {
          // The section takes its ordinal before its children do, so it sorts above them. For
          // example, a first section with three categories gets 0, the categories get 1, 2 and 3,
          // and the next section starts at 4.
          final int sectionOrdinal = ordinal++;
          // The three counters record how many of this section's categories have each flag set;
          // they are stored on the section row built after the loop.
          int trueAppPropCount = 0; // Counts categories added to connections
          int trueProfilePropCount = 0; // Counts categories added to the profile
          int trueWizProp = 0; // Counts categories added to the wizard
          for (final SrCategory category : categories) {
            // The section id is passed as the parent of each category row, and ordinal++ keeps
            // every row's ordinal unique across the whole sync.
            final DbCategoryData catDataElement = DbCategoryModel.buildCategory(category, section.getId(), updateTimestamp, ordinal++);

            catData.add(catDataElement);
            // The flags are stored as bytes on the data object, so byteToBool converts each one
            // before it is counted.
            if (DbCategoryModel.byteToBool(catDataElement.getAddToConnection())) {
              trueAppPropCount++;
            }

            if (DbCategoryModel.byteToBool(catDataElement.getAddToProfile())) {
              trueProfilePropCount++;
            }

            if (DbCategoryModel.byteToBool(catDataElement.getAddToWizard())) {
              trueWizProp++;
            }
          }

          // Inserts a 'Section' inside of the categories list
          catData.add(DbCategoryModel.buildSection(section, updateTimestamp, sectionOrdinal, trueAppPropCount, trueProfilePropCount, trueWizProp));
        }
      }

      // A full replace is done: every stored category and section row is deleted, then the new
      // list is inserted with one insertInTx call, so rows missing from the response do not
      // survive.
      final DbCategoryDao catDao = daoMaster.newSession().getDbCategoryDao();
      catDao.deleteAll();
      catDao.insertInTx(catData);

      // Listeners are notified only after the insert, so a reload triggered by the notification
      // reads the new rows.
      notifyResourceUpdated(SrResource.CATEGORY);
    }
  }

  /**
   * Request Category Sections from the server
   * @return possibly null.
   * @throws SrMessageProcessingException
   */
  public CategoriesRequest.List.Response requestCategorySections() throws SrMessageProcessingException {
    // Same request as syncCategories but without storing anything, so the caller must handle a
    // null result.
    final CategoriesRequest.List req = new CategoriesRequest.List(loginManager.getConfig());
    return getMessageProcessor().processMessage(req);
  }
}
