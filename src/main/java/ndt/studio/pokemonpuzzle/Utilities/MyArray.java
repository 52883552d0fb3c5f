package ndt.studio.pokemonpuzzle.Utilities;

public class MyArray {
	// Fills an array with numberEachElement[i] copies of array[i], pads the rest randomly, then shuffles it.
	// If the requested counts exceed maxElement, the whole result is picked randomly.
	public static int[] randomArrayNumber(int maxElement,int[] array,int[] numberEachElement){
		int length=0;
		int[] result=new int[maxElement];
		for(int i:numberEachElement) length+=i;
		
		// key is the next free slot in result; because the counts sum to at most maxElement, every
		// copy fits.
		if(length<=maxElement){
			int key=0;
			for(int i=0;i<numberEachElement.length;i++){
				if(numberEachElement[i]>0){
					for(int j=0;j<numberEachElement[i];j++){
						result[key+j]=array[i];
					}
					key+=numberEachElement[i];
				}
			}
			// array must be non-empty whenever slots are padded or picked randomly, since index 0
			// is read even for an empty range.
			for(int j=key;j<maxElement;j++) result[j]=array[MyArray.randomRange(0, array.length-1)];
		}
		else{
			for(int i=0;i<maxElement;i++){
				result[i]=array[MyArray.randomRange(0, array.length-1)];
			}
		}
	
		// Performs result.length swaps of two random positions, which may be the same.
		for(int i=0;i<result.length;i++) swap(result, MyArray.randomRange(0, result.length-1), MyArray.randomRange(0, result.length-1));
		return result;
	}
	
	public static int randomRange(final int pMin, final int pMax){
		// Both bounds are inclusive: randomRange(0, 3) yields 0 to 3, because Math.random() stays
		// below 1.
		return (int) (Math.random() * (pMax - pMin + 1)) + pMin;
	}
	
	public static void swap(int[] a, int i, int j){
		int x= a[i];
		a[i]=a[j];
		a[j]=x;
	}
}
