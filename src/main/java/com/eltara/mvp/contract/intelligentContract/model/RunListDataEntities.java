package com.eltara.mvp.contract.intelligentContract.model;

import java.util.List;

/**
 * 健步历史（U /app/health/walkingLog.html?uuid=）：code 与 data.steps_log（每天的步数）。
 */
public class RunListDataEntities {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StepsLogBean> steps_log;

        public List<StepsLogBean> getSteps_log() {
            return steps_log;
        }

        public static class StepsLogBean {
            private int health_step_num;
            private String health_step_time;

            public int getHealth_step_num() {
                return health_step_num;
            }

            public String getHealth_step_time() {
                return health_step_time;
            }
        }
    }
}
