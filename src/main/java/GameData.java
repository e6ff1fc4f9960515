/**
 * Shared constant tables, reachable by simple name in every implementing class, such as
 * BaseCanvas, BitmapFont and SoundPlayer. Interface fields are implicitly public static final, so
 * the array references cannot change but their elements can still be written.
 */
public interface GameData extends LayoutData
{
    /**
     * kindIds, kindCounts, kindImages, kindImagesNext and kindValues each hold eight entries.
     */
    int[] kindIds = {20, 17, 1, 4, 6, 5, 11, 12};
    int[] kindCounts = {1, 1, 8, 4, 2, 2, 1, 1};
    int[] kindImages = {263, 273, 265, 267, 269, 271, 275, 277};
    /**
     * Each entry is one more than the matching kindImages entry.
     */
    int[] kindImagesNext = {264, 274, 266, 268, 270, 272, 276, 278};
    int[] stepMarks = {0, 533, 1067, 1600, 2133, 2667};
    int[][] kindValues = {{-40, -20, -5}, {-20, -5}, {-10}, {20, 10, 6, 2}, {20, 15, 10, 6, 2}, {30, 20, 15, 10, 6, 2},
            {40, 24, 18, 12, 8, 3}, {60, 30, 20, 16, 10, 5}};
    int[][] valueRows = {{-16, -5}, {-4}, {50, 20, 10, 10}, {40, 20, 10}, {60, 40, 30, 10}, {80, 30, 10},
            {100, 50, 30, 10, 10}};
    int[][] lowIndexRows = {{0}, {3}, {4}};
    int[][] highIndexRows = {{0}, {4}, {5}};
    /**
     * Two tables of five rows each; every table starts with a single-zero row and its other rows
     * are pairs.
     */
    int[][][] pairTables = {{{0}, {6, 3}, {9, 4}, {14, 7}, {20, 10}}, {{0}, {3, 1}, {6, 3}, {9, 4}, {14, 7}}};
    int[] amounts = {1, 10, 20, 20, 100, 100, 100, 10, 500, 3000, 5000, 500, 500, 1000, 1000, 1200, 3000, 1500, 3000, 1000,
            3000, 6000};
    /**
     * Holds 32 entries, and the last four are -1.
     */
    byte[] codeMap = {0, 20, 14, 26, 33, 34, 35, 3, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 50, 51, 54, 55, 56, 57,
            58, 59, -1, -1, -1, -1};
    int[][] groups = {{0}, {1, 2, 3}, {4}, {5}, {6}, {7, 8, 9, 10},
            {11, 12, 13, 14, 15, 16, 17, 30, 18, 19, 20, 21, 29}, {22}};
    int[] headerIds = {167, 168, 204, 205, 206, 166};
    int[] pairIds = {172, 171};
    int[] runIds = {209, 210, 211, 212, 213, 214, 215};
    int[] shortRunIds = {217, 218, 219, 220, 221};
    /**
     * Zero-length arrays, so reading any index throws ArrayIndexOutOfBoundsException.
     */
    int[] emptyIds = new int[0];
    int[] noIds = new int[0];
    int[] tailIds = {-1, -1, -1, -1, 173};
    int[] orderIds = {0, 1, 2, 3, 4, 5};
    int[] blankIds = {-1, -1};
    int[] markedIds = {-1, -1, 23, -2};
    int[] unsetIds = {-1, -1, -1, -1};
    int[] endMarkedIds = {-1, -1, -1, 49, -2};
    int[] baseIds = {80, 81, 82, 83, 84};
    short[] labelCodes = {180, 181, 182, 171, 172};
    int[] lastSetIds = {-1, -1, -1, -1, -1, -1, 5};
    int[] slotIds = {10, 11, 12, 13};
    short[] optionCodes = {104, 105, 168, 169, 170, 106, 107, 108};
    /**
     * The value 93 recurs here and fills every entry of blankCodes.
     */
    short[] entryCodes = {109, 110, 111, 112, 112, 113, 113, 113, 113, 113, 113, 113, 113, 114, 115, 115, 115, 115, 115, 115,
            116, 116, 116, 116, 116, 116, 117, 117, 117, 117, 117, 117, 93, 168, 169, 170, 118, 119, 120, 121, 122, 123,
            124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 135, 136, 137, 93, 93, 93, 93, 93};
    short[] sideCodes = {235, 237, 147, 140, 141, 253};
    short[] pairCodes = {138, 139};
    short[] listCodes = {203, 204, 97, 148, 205, 206, 207};
    short[] runCodes = {227, 228, 229, 230, 231};
    short[] panelCodes = {145, 150, 146, 147, 140, 149};
    short[] altPanelCodes = {145, 258, 146, 147, 140, 149};
    short[] choiceCodes = {152, 153};
    short[] promptCodes = {154, 93, 102, 103};
    short[] blankCodes = {93, 93, 93, 93};
    short[] stepCodes = {155, 156, 157, 158};
    short[] noticeCodes = {163, 93, 93, 102, 103};
    short[] paddedCodes = {93, 93, 93, 93, 93, 93, 99};
    short[] closingCodes = {173, 174, 175, 176};
}
