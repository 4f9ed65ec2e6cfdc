/*
 * Offers a choice between taking a profile image with the camera or choosing one from the gallery,
 * and passes the choice to a listener. onCreate binds the target fragment as listener when one is
 * set, otherwise the host activity. Each option dismisses the dialog first and then calls the
 * matching listener method.
 */
package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import to.go.R;

public class ProfileImageChooserDialog extends CustomFragmentDialog {

	public interface ProfileImageChooserListener {
		void onGallery();
		void onCamera();
	}

	private ProfileImageChooserListener _profileImageChooserListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException during creation if the selected host does not
		// implement ProfileImageChooserListener.
		if (getTargetFragment() != null) {
			_profileImageChooserListener = (ProfileImageChooserListener) getTargetFragment();
		} else {
			_profileImageChooserListener = (ProfileImageChooserListener) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setupTitle(R.string.profile_image_chooser_dialog_title);
		setCancelOnTouchOutside(true);

		View view = inflater.inflate(R.layout.profile_image_chooser_dialog, container, false);
		
		TextView cameraPhotoView = view.findViewById(R.id.camera_photo);
		TextView galleryPhotoView = view.findViewById(R.id.gallery_photo);
		
		cameraPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				_profileImageChooserListener.onCamera();
			}
		});
		
		galleryPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				_profileImageChooserListener.onGallery();
			}
		});

		return view;
	}
}
