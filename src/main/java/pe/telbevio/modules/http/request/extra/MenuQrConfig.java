/*
 * Pairs a MenuResponse with a flag for showing a QR option in that menu.
 */
package pe.telbevio.modules.http.request.extra;

public class MenuQrConfig {
  public MenuResponse menu;
  public boolean showQRInMenu;

  public MenuQrConfig(MenuResponse menu, boolean showQRInMenu) {
    this.menu = menu;
    this.showQRInMenu = showQRInMenu;
  }
}
