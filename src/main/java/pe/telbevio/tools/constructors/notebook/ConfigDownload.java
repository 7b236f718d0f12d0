/*
 * Answers whether a LibraryType is switched on for a period, using a list of Config entries given
 * at construction. isVisible picks the marker string for the type, finds entries whose getMot text
 * contains both that marker and the period text, and reads each match's value as a true/false
 * flag. Nothing changes after construction, so calls can come in any order.
 */
package pe.telbevio.tools.constructors.notebook;

import android.util.Log;

import app.calendar3.LibraryType;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.note0620.Config;

public class ConfigDownload
{
	private static final String download = "DESCARGA";
	
	public static final String ib_ex = "_EXISTE_LIBRETA_IB";
	public static final String lv_ex = "_EXISTE_LIBRETA_NOTA";
	public static final String lc_ex = "_EXISTE_LIBRETA_COMENTARIO";
	public static final String fh_ex = "_EXISTE_LIBRETA_FORMACION_HUMANA";
	public static final String lcdc_ex = "_EXISTE_LIBRETA_CONCLUSION_DESCRIPTIVA";
	public static final String lv_ra = "_EXISTE_LIBRETA_RENDIMIENTO_ACADEMICO";
    public static final String lv_traffic = "_EXISTE_LIBRETA_SEMAFORO";
    public static final String lv_advance = "_EXISTE_LIBRETA_AVANCE";

	private static final String ib_gr = "_CONFIGURACION_LIBRETA_IB";
	private static final String lv_gb = "_CONFIGURACION_LIBRETA_VIRTUAL";
	private static final String lc_gr = "_CONFIGURACION_LIBRETA_COMENTARIO";
	private static final String lcdc_gr = "_CONFIGURACION_LIBRETA_CONCLUSIONES_DESCRIPTIVAS";
	
    /**
     * This is the caller's list itself, not a copy, so later changes to it affect isVisible.
     */
    private final ArrayList<Config> configs;

    public ConfigDownload(ArrayList<Config> configs)
    {
        this.configs = configs;
    }
    
	/**
	 * Gives false for an empty list or when nothing matches. The loop never stops early, so the
	 * last matching entry decides, even over an earlier true.
	 */
	public boolean isVisible(LibraryType ttap, String periodo)
	{
	    boolean isvisible = false;
        for(Config c : this.configs)
        {
            // A LibraryType with no case below leaves the flag false.
            switch(ttap)
            {
                case lib_form_hum:
                    // The match is by substring only: with periodo "1", a key holding the marker
                    // and "11" also matches. A non-String value makes the cast throw, and in these
                    // cases a null value throws on toLowerCase.
                    if(c.getMot().contains(fh_ex) &&
                            c.getMot().contains(periodo))
                        isvisible = "true".equals( ((String)c.getVal()).toLowerCase() );
                    break;
                case lib_IB:
                    if(c.getMot().contains(ib_ex) &&
                            c.getMot().contains(periodo))
                        isvisible = "true".equals( ((String)c.getVal()).toLowerCase() );
                    break;
                case lib_com:
                    if(c.getMot().contains(lc_ex) &&
                            c.getMot().contains(periodo))
                        isvisible = "true".equals( ((String)c.getVal()).toLowerCase() );
                    break;
                case lib_gen:
                    if(c.getMot().contains(lv_ex) &&
                            c.getMot().contains(periodo))
                        isvisible = "true".equals( ((String)c.getVal()).toLowerCase() );
                    break;
                case lib_con_des:
                    if(c.getMot().contains(lcdc_ex) &&
                            c.getMot().contains(periodo))
                        isvisible = "true".equals( ((String)c.getVal()).toLowerCase() );
                    break;
                case lib_ren_aca:
                    // This logs once per Config entry, whether it matches or not.
                    Log.d("periodo",periodo + " _");
					// equalsIgnoreCase gives the same answer as lowering the case, but a null
					// value yields false rather than throwing.
					if(c.getMot().contains(lv_ra) && c.getMot().contains(periodo))
                    {
						isvisible = "true".equalsIgnoreCase((String)c.getVal());
					}
					break;
                case lib_traffic:
                    Log.d("periodo",periodo + " _");
					if(c.getMot().contains(lv_traffic) &&
                            c.getMot().contains(periodo))
                    {
						isvisible = "true".equalsIgnoreCase((String)c.getVal());
					}
					break;
                case lib_advance:
                    Log.d("periodo",periodo + " _");
					if(c.getMot().contains(lv_advance) &&
                            c.getMot().contains(periodo))
                    {
						isvisible = "true".equalsIgnoreCase((String)c.getVal());
					}
					break;
            }
        }
		return isvisible;
	}
}
