/*
 * Offers a choice between taking a group avatar with the camera or picking one from the gallery,
 * then hands the choice to a listener. onCreate uses the target fragment as listener when one is
 * set, otherwise the host activity. onCreateView wires each option to dismiss the dialog and then
 * call the matching listener method.
 */
package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import to.go.R;

public class GroupAvatarChooserDialog extends CustomFragmentDialog {

	public interface GroupAvatarChooserListener {
		void onGallery();

		void onCamera();
	}

	private GroupAvatarChooserListener _groupAvatarChooserListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException at creation if the chosen host does not implement
		// GroupAvatarChooserListener.
		if (getTargetFragment() != null) {
			_groupAvatarChooserListener = (GroupAvatarChooserListener) getTargetFragment();
		} else {
			_groupAvatarChooserListener = (GroupAvatarChooserListener) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		setupTitle(R.string.group_avatar_chooser_dialog_title);
		setCancelOnTouchOutside(true);

		View view = inflater.inflate(R.layout.group_avatar_chooser_dialog, container, false);

		TextView cameraPhotoView = view.findViewById(R.id.camera_photo);
		TextView galleryPhotoView = view.findViewById(R.id.gallery_photo);

		cameraPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismissal comes before the callback, so the listener may open the camera or
				// gallery without this dialog still on screen.
				dismiss();
				_groupAvatarChooserListener.onCamera();
			}
		});

		galleryPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				_groupAvatarChooserListener.onGallery();
			}
		});

		return view;
	}
}
