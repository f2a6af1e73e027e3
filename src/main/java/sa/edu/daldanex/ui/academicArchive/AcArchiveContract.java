/*
 * Defines the view, presenter and model roles of the academic archive screen, where stages are
 * loaded for a linked id and archive entries are fetched for a stage and term. Model calls report
 * raw results through IServerStringResponse callbacks, while the view receives ready lists.
 */
package sa.edu.daldanex.ui.academicArchive;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.AcArchiveItem;
import sa.edu.daldanex.ui.common.dataModel.Lookup;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface AcArchiveContract {

    interface View extends IBaseView {

        void showStages(List<Lookup> stagesList);

        void showAcArchive(ArrayList<AcArchiveItem> acArchiveItemArrayList);
    }

    interface Presenter {
        void getStages(String linkedId);

        void getAcArchive(String linkedId, String stage, String term);
    }

    interface Model {
        /**
         * Both model calls are asynchronous and answer through the given callback instead of
         * returning a value.
         */
        void getStages(String linkedId, IServerStringResponse iServerStringResponse);

        void getAcArchive(String linkedId, String stage, String term, IServerStringResponse iServerStringResponse);
    }

}
