/*
 * Holds one grid tile: its title text, an integer link (Main2Activity passes the tile index), a
 * snippet string, and the Drawable shown as its image.
 */
package dranetix.com.drivingschool;

import android.graphics.drawable.Drawable;

public class GridDatamodel{
    private String title;
    private Drawable src;
    private int link;
    private String snipet;
    public GridDatamodel(String ti,int s, String sn,Drawable src1){
        title=ti;
        link=s;
        snipet=sn;
        src=src1;
    }
    public String gettitleName() {
        return title;
    }
    public int getlink(){return link;}
    public String getsnipet() {
        return snipet;
    }
    public Drawable getsrc() {
        return src;
    }

}
