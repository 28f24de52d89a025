package carwash.sd.com.washifywash.utils;

import java.util.List;

import carwash.sd.com.washifywash.model.model_data.ModelGetServicesScheduleData;

/** Lets the services list hand the services picked back to the schedule screen. */
public interface ActivityScheduleImplements {
    /**
     * The whole selection comes back in one call, as a single list of services.
     */
    void sendScheduleServices(List<ModelGetServicesScheduleData> list);
}
