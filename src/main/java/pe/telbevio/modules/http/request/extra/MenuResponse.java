/*
 * Parses the menu list from the "Resultado" JSON key and turns each menu code into an icon
 * resource and a MenuOption. Codes start with prefixes such as PRO, ADM, ALU and FAM, and codes
 * with different prefixes often share the same icon and option. getResults creates the list on
 * first use, and toMenuToolsRequest walks it to build one SchoolHeader per entry. getDrawable and
 * getType are separate switches, so adding or renaming a code means updating both.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.base.ApiResponse;
import menu.MenuOption;
import pe.telbevio.modules.http.request.config.SchoolHeader;

public class MenuResponse extends ApiResponse {
  /**
   * Stays null until Gson fills it or getResults replaces it with an empty list.
   */
  @Expose
  @SerializedName("Resultado")
  List<MenuItem2> results;

  // Returns the drawable resource id for a menu code
  public int getDrawable(String value) {
    // Matching is exact and case-sensitive, so "pro001" falls to the default; a null value throws
    // NullPointerException, as any switch on a String does.
    switch (value) {
      // Each group of case labels shares one icon, e.g. "PRO001" and "ALU002" get the same
      // resource.
      case "PRO001":
      case "ALU002":
        return 2131231103;
      case "PRO002":
      case "ADM001":
        return 2131231299;
      case "PRO003":
      case "ADM002":
        return 2131230898;
      case "PRO004":
      case "ADM003":
        return 2131231060;
      case "PRO005":
        return 2131231087;
      case "PRO006":
      case "ADM004":
      case "ALU006":
      case "FAM005":
        return 2131231223;
      case "PRO007":
      case "ADM005":
      case "ALU007":
      case "FAM006":
        return 2131231268;
      case "PRO008":
      case "ADM006":
      case "ALU008":
      case "FAM007":
        return 2131231236;
      case "PRO009":
      case "ADM007":
      case "ALU009":
      case "FAM008":
        return 2131231234;
      case "PRO010":
      case "ADM008":
      case "ALU010":
      case "FAM009":
        return 2131231175;
      case "PRO011":
      case "ADM009":
      case "FAM010":
        return 2131231118;
      case "PRO012":
      case "ALU004":
        return 2131231288;
      case "PRO013":
      case "ADM010":
      case "FAM011":
        return 2131231091;
      case "PRO014":
      case "ADM011":
      case "ALU011":
      case "FAM013":
        return 2131231071;
      case "PRO015":
      case "ADM012":
      case "ALU012":
      case "FAM014":
        return 2131231113;
      // ALU013 and FAM016 share this icon with PRO016 and ADM014, although getType sends them to
      // events rather than events_adm.
      case "PRO016":
      case "ADM014":
      case "ALU013":
      case "FAM016":
        return 2131231146;
      case "PRO017":
      case "ADM015":
      case "ALU014":
      case "FAM017":
        return 2131231221;
      // FAM018 shares this icon with PRO018 and ADM016, while getType sends it to utils_fam
      // instead of utils_adm.
      case "PRO018":
      case "ADM016":
      case "FAM018":
        return 2131231323;
      case "PRO019":
      case "ADM017":
      case "ALU016":
      case "FAM019":
        return 2131231073;
      case "PRO020":
      case "ADM018":
        return 2131231302;
      case "PRO021":
        return 2131231112;
      case "PRO030":
      case "ADM030":
        return 2131231102;
      case "TEM081":
        return 2131231147;
      // The four 000I codes share one icon, while getType gives each its own dashboard option.
      case "ADM000I":
      case "FAM000I":
      case "ALU000I":
      case "PRO000I":
        return 2131231119;
      case "ADM013":
        return 2131231267;
      case "ADM019":
      case "FAM012":
        return 2131231213;
      case "ADM021":
      case "ALU017":
        return 2131231193;
      case "ALU001":
      case "FAM002":
        return 2131231070;
      case "ALU003":
        return 2131231092;
      case "ALU005":
        return 2131231105;
      case "FAM001":
        return 2131231101;
      case "FAM003":
        return 2131231252;
      case "FAM004":
        return 2131231332;
      case "FAM015":
        return 2131231067;
      case "FAM021":
        return 2131231265;
      case "FAM022":
        return 2131231247;
      // Any unlisted code, e.g. "PRO022", gets this fallback icon instead of failing.
      default:
        return 2131231205;
    }
  }

  public List<MenuItem2> getResults() {
    // The new list is stored, so later calls and toMenuToolsRequest see the same instance and
    // additions to it persist; this never returns null.
    if (results == null) results = new ArrayList<>();
    return results;
  }

  public MenuOption getType(String value) {
    // Uses the same exact, case-sensitive matching as getDrawable; a null value throws
    // NullPointerException.
    switch (value) {
      case "PRO000I":
        return MenuOption.dashboard_teacher;
      case "FAM000I":
        return MenuOption.dashboard_family;
      case "ALU000I":
        return MenuOption.dashboard_student;
      case "ADM000I":
        return MenuOption.dashboard_admin;

      case "TEM081":
        return MenuOption.exp_aca_adm;
      case "PRO030":
      case "ADM030":
        return MenuOption.citation_adm;
      case "PRO021":
        return MenuOption.comment_tutor;
      case "PRO020":
      case "ADM018":
        return MenuOption.reception;
      case "PRO019":
      case "ALU016":
      case "ADM017":
      case "FAM019":
        return MenuOption.my_calendar;
      case "PRO018":
      case "ADM016":
        return MenuOption.utils_adm;
      case "PRO017":
      case "ADM015":
      case "ALU014":
      case "FAM017":
        return MenuOption.message_advance;
      // PRO016 and ADM014 go to events_adm, while ALU013 and FAM016, which share their icon, go to
      // events.
      case "PRO016":
      case "ADM014":
        return MenuOption.events_adm;
      case "ALU013":
      case "FAM016":
        return MenuOption.events;
      case "PRO015":
      case "ADM012":
      case "ALU012":
      case "FAM014":
        return MenuOption.config;
      case "PRO014":
      case "ADM011":
      case "ALU011":
      case "FAM013":
        return MenuOption.activity_calendar;
      case "PRO013":
      case "ADM010":
      case "FAM011":
        return MenuOption.chat;
      case "ALU001":
      case "FAM002":
        return MenuOption.academic_calendar;
      case "PRO012":
        return MenuOption.notebook_adm;
      case "FAM022":
        return MenuOption.parts_table_fam;
      // FAM010 shares the icon of PRO011 and ADM009 but gets its own option, testCVFam.
      case "PRO011":
      case "ADM009":
        return MenuOption.testCV;
      case "FAM010":
        return MenuOption.testCVFam;
      case "PRO010":
      case "ADM008":
      case "ALU010":
      case "FAM009":
        return MenuOption.galley;
      case "PRO009":
      case "ADM007":
      case "ALU009":
      case "FAM008":
        return MenuOption.question;
      case "PRO008":
      case "ADM006":
      case "ALU008":
      case "FAM007":
        return MenuOption.news;
      case "PRO007":
      case "ADM005":
      case "ALU007":
      case "FAM006":
        return MenuOption.publication;
      case "PRO006":
      case "ADM004":
      case "ALU006":
      case "FAM005":
        return MenuOption.message;
      case "PRO005":
        return MenuOption.cas;
      case "PRO004":
      case "ADM003":
        return MenuOption.register_assistance;
      case "PRO003":
      case "ADM002":
        return MenuOption.behavior;
      case "ADM013":
        return MenuOption.psyAdm;
      case "FAM001":
        return MenuOption.children;
      case "PRO001":
        return MenuOption.course_teacher;
      case "ALU002":
        return MenuOption.course_student;
      case "FAM018":
        return MenuOption.utils_fam;
      case "FAM003":
        return MenuOption.debit;
      case "FAM015":
        return MenuOption.leaving_school;
      case "FAM021":
        return MenuOption.ratificacion;
      case "FAM004":
        return MenuOption.workshop;
      case "FAM012":
        return MenuOption.history_medic;
      case "ADM019":
        return MenuOption.history_medic_adm;
      case "ALU003":
        return MenuOption.assistance;
      case "ALU004":
        return MenuOption.notebook;
      case "ADM021":
        return MenuOption.library_adm;
      case "ALU017":
        return MenuOption.library_student;
      case "ALU005":
        return MenuOption.virtual_class;
      case "PRO002":
      case "ADM001":
        return MenuOption.owl;
      // Any unlisted code, e.g. "PRO022", maps to logout, paired with getDrawable's fallback icon.
      default:
        return MenuOption.logout;
    }
  }

  /**
   * Replaces the list as a whole; passing null is tolerated because getResults recreates an empty
   * list.
   */
  public void setResults(List<MenuItem2> results) {
    this.results = results;
  }

  /**
   * Builds one SchoolHeader per menu entry in list order from the entry code, the given personId,
   * the view title and the subtitle, so an empty or missing list yields an empty result. It reads
   * the list through getResults, so a null field is replaced by an empty list as a side effect.
   */
  public ArrayList<SchoolHeader> toMenuToolsRequest(String personId) {
    ArrayList<SchoolHeader> headers = new ArrayList<>();
    for (MenuItem2 item : getResults()) {
      headers.add(new SchoolHeader(
              item.getCodMenMov(), personId,
              item.getTitView(), item.getSubTitView()
      ));
    }
    return headers;
  }
}
