package ndt.studio.pokemonpuzzle.Utilities;

import org.andengine.util.math.MathUtils;

public class MyMath {
	private static final int TIME_COUNTER=60;

    // Angle in degrees from (x1, y1) to (x2, y2), with the y axis flipped.
    public static float getDegBetween2Points(float x1, float y1, float x2, float y2) {
		// Arguments are (y1-y2, x2-x1), so a target with smaller y gives a positive angle: (0,0)
		// to (1,-1) gives 45.
		return MathUtils.radToDeg((float)Math.atan2(y1-y2,x2-x1));
    }
    
    // Y coordinate of the point at the given distance from (x1, y1) that has x = x2.
    public static float getLackCoorY(float distance, float x1, float y1, float x2) {
    	// Only the positive root is taken, so the result is never below y1. If |x2-x1| exceeds
    	// distance, this is NaN.
    	return (float) (Math.sqrt(distance*distance-(x2-x1)*(x2-x1))+y1);
    }
    
    // X coordinate of the point at the given distance from (x1, y1) that has y = y2.
    public static float getLackCoorX(float distance, float x1, float y1, float y2) {
    	return (float) (Math.sqrt(distance*distance-(y2-y1)*(y2-y1))+x1);
    }

	public static String getTimeString(int timeCount) {
		String textMin;
		String textSec;
		// timeCount is in seconds, so 125 gives "02:05". Minutes of 100 or more print unpadded as
		// three digits.
		int min=timeCount/TIME_COUNTER;
		int sec=timeCount%TIME_COUNTER;
		if(min<10) textMin="0"+min;
		else textMin=""+min;
		if(sec<10) textSec="0"+sec;
		else textSec=""+sec;
		return textMin+":"+textSec;
	}
}
