package tu.santa.biblia.activities;

import java.util.Random;

/**
 * The first call fills pickedValues with a random ordering of 0 to 390. Later calls draw one
 * candidate, find it is a duplicate, and return from the stored order.
 */
public class ImageResolver {
    private int[] pickedValues = new int[400]; //the list holding our picked values
    private int pickedCount = 0;
    private int candidate = 0;
    private int duplicateFlag = 0;
    Random random = new Random();


    //returns the value at position 'num' of a random ordering of 0 - 390
    //num should always be < 391
    public int getPicked(int num){
        try{
            do{
                //get a number between 0 and 390
                candidate = random.nextInt(391);
                //do we have it already ?
                for (int n = 0; n < pickedCount; n++) {
                    if (candidate == pickedValues[n]) {
                        duplicateFlag = 1;
                    }
                }

                //proceed if we don't have it yet
                if (duplicateFlag == 0) {
                    // add our new, unique, random value
                    pickedValues[pickedCount] = candidate;
                    pickedCount++;
                }
                //reset the duplicate flag
                duplicateFlag = 0;
            } while (pickedCount < 391);
        } catch (Exception e){
            // ignored
        }

        // num 391 to 399 returns 0 from an unused slot. Values outside 0 to 399 throw.
        return pickedValues[num];
    }

}
