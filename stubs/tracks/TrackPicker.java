package tracks;

/**
 * Stand-in for the media player library's track selector: holds the selection parameters.
 */
public class TrackPicker {
    private TrackPickerParameters parameters = new TrackPickerParameters(null);

    public TrackPickerParameters getParameters() {
        return parameters;
    }

    public void setParameters(TrackPickerParameters parameters) {
        this.parameters = parameters;
    }
}
