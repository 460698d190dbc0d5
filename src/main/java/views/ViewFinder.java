package views;

/** ViewLookup under the name the older room list screen imports. */
public class ViewFinder extends ViewLookup {
}
