/*
 * Abstract Nokia full-screen canvas that switches on full-screen mode when constructed and gives
 * subclasses static id tables. fontSizes is not final, so unlike the other tables it can be
 * reassigned.
 */
import com.nokia.mid.ui.FullCanvas;

public abstract class BaseCanvas extends FullCanvas implements GameData
{	
	public final static int[] menuIds= {
        30, 26, 27, 207, 208, 216
    };
    
	public final static short[] tileIds= {
        160, 259, 234, 191, 215, 226
    };
    public final static int[] colorIds= {
        31 ,
        28 ,
        25 ,
        30 ,
        32
    };
	
	public static short fontSizes[] = {
		159,
		191,
		148,
		160,
		162
	};
	
	public final static int[] hudIds= {
        20, 21, 27, 22
    };
    
	public final static short[] panelIds= {
        186, 150, 234, 151
    };


 public BaseCanvas()
 {
	setFullScreenMode(true);
 }
}
