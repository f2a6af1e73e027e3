package sa.edu.daldanex.utils;

public class SelectPhotoEvent {
}
